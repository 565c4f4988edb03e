/* Stand-in for the Sina Weibo SDK, which is not rebuilt: the message a share sends. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
