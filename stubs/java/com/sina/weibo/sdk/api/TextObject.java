/* Stand-in for the Sina Weibo SDK, which is not rebuilt: text in a share. */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
