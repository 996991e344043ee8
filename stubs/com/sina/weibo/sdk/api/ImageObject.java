// Stand-in for the Weibo SDK image part of a post (the served Weibo core loads a native library Robolectric lacks).
package com.sina.weibo.sdk.api;

public class ImageObject {
    public byte[] imageData;
}
