/*
 * Checked exception for a lost network connection, carrying only a message.
 */
package com.download.lb.assist.exception;

public class NetWorkDisconnectException extends Exception {
	public NetWorkDisconnectException(String msg){
		super(msg);
	}
}
