/*
 * Checked exception for a lost Wi‑Fi connection, carrying only a message.
 */
package com.download.lb.assist.exception;

public class WifiDisconnectException extends Exception {
	public WifiDisconnectException(String msg){
		super(msg);
	}
}
