/*
 * Carries a resultcode and message with one DriveLicense under driving_license.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.DriveLicense;

public class WrapDriveLicense {

	public String message;

	public String resultcode;

	public DriveLicense driving_license;
}
