package com.welsalin.chezhan.data.model;

/**
 * media_id names the uploaded file in the later submit calls.
 */
public class WrapMedia {

	public String resultcode;
	public String message;
	public String media_id;
}
