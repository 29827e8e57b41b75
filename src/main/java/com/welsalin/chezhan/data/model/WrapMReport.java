/*
 * Carries a resultcode and message with a single report_url string.
 */
package com.welsalin.chezhan.data.model;

public class WrapMReport {
	public String resultcode;
	public String message;
	public String report_url;
}
