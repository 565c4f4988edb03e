/* Stand-in for the Getui push SDK (com.igexin), which is not rebuilt: a notification it showed. */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
