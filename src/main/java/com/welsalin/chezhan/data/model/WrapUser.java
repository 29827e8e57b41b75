/*
 * Carries a resultcode and message, muid and access_token strings, a User and a Deposit;
 * permission appears here and also inside User.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.Deposit;
import com.welsalin.chezhan.data.bean.User;

public class WrapUser {
	public String resultcode;
	public String message;
	public String muid;
	public String access_token;
	public User user;
	public Deposit deposit;
	public String permission;

}
