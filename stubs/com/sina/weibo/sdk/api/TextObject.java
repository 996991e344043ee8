// Stand-in for the Weibo SDK text part of a post (the served Weibo core loads a native library Robolectric lacks).
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
