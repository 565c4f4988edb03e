/* Stand-in for the Getui push SDK (com.igexin), which is not rebuilt: the result of querying tags. */
package com.igexin.sdk.message;

public class QueryTagCmdMessage extends GTCmdMessage {
}
