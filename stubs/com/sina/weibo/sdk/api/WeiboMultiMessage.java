// Stand-in for the Weibo SDK post of text and image (the served Weibo core loads a native library Robolectric lacks).
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
