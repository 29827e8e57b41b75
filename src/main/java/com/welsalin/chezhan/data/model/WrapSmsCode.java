/*
 * Carries a resultcode and message with an sms_verify_code string.
 */
package com.welsalin.chezhan.data.model;

public class WrapSmsCode {
	public String resultcode;
	public String message;
	public String sms_verify_code;
}
