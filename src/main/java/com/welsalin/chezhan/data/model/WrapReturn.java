/*
 * Holds only a resultcode and a message string, with no payload.
 */
package com.welsalin.chezhan.data.model;

public class WrapReturn {

	public String resultcode;
	public String message;
}
