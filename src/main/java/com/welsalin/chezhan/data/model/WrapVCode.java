/*
 * Carries a resultcode and message with an int verify_id and a verify_code string.
 */
package com.welsalin.chezhan.data.model;

public class WrapVCode {
	public String resultcode;
	public String message;
	public int verify_id;
	public String verify_code;
}
