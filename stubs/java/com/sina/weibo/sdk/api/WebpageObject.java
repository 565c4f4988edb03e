/* Stand-in for the Sina Weibo SDK, which is not rebuilt: a web page card in a share. */
package com.sina.weibo.sdk.api;

public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
    public byte[] thumbData;
}
