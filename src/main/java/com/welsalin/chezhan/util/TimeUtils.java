/*
 * Static helpers turn a millisecond duration into a zero-padded clock string, format a Date as
 * yyyy-MM-dd, and compare two yyyy-MM-dd strings, while an instance method turns the gap between
 * two Dates into a relative "ago" label.
 */
package com.welsalin.chezhan.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils
{
	/**
	 * @param duration 毫秒
	 * @return hh:mm:ss
	 */
	public static String formatDuration(long duration)
	{
		// Milliseconds are truncated to whole seconds, and then hours and minutes are taken off in
		// turn. For example, 3725000 ms gives 3725 s, that is 1 hour, 2 minutes and 5 seconds, so
		// "01:02:05". Each field under 10 gets a leading zero, and hours of 100 or more print in
		// full.
		int time = (int) (duration / 1000);
		int hour = 0;
		int min = 0;
		int sec = 0;
		if (3600 <= time)
		{
			hour = time / 3600;
			time -= (60 * 60 * hour);
		}
		if (60 <= time)
		{
			min = time / 60;
			time -= 60 * min;
		}
		if (time >= 0)
		{
			sec = time;
		}
		StringBuilder sb = new StringBuilder();
		if (hour < 10)
		{
			sb.append("0").append(hour).append(":");
		}
		else
		{
			sb.append(hour).append(":");
		}
		if (min < 10)
		{
			sb.append("0").append(min).append(":");
		}
		else
		{
			sb.append(min).append(":");
		}
		if (sec < 10)
		{
			sb.append("0").append(sec);
		}
		else
		{
			sb.append(sec);
		}
		return sb.toString();
	}

	/**
	 * @param duration   毫秒
	 * @param needHour 是否显示小时（仅在满1小时时显示）
	 * @return hh:mm:ss 或 mm:ss
	 */
	public static String formatDuration(long duration, boolean needHour)
	{
		// totalTime keeps the full seconds so the hour check below can test the whole duration.
		// For example, 125000 ms with needHour true gives "02:05" because 125 is under 3600, while
		// 3725000 ms gives "01:02:05". The minutes are always those left after whole hours, even
		// when the hour field is not printed.
		int totalTime = (int) (duration / 1000);
		int time = totalTime;
		int hour = 0;
		int min = 0;
		int sec = 0;
		if (3600 <= time)
		{
			hour = time / 3600;
			time -= (60 * 60 * hour);
		}
		if (60 <= time)
		{
			min = time / 60;
			time -= 60 * min;
		}
		if (time >= 0)
		{
			sec = time;
		}
		StringBuilder sb = new StringBuilder();
		if (needHour)
		{
			if (totalTime >= 3600)
			{
				if (hour < 10)
				{
					sb.append("0").append(hour).append(":");
				}
				else
				{
					sb.append(hour).append(":");
				}
			}
		}
		if (min < 10)
		{
			sb.append("0").append(min).append(":");
		}
		else
		{
			sb.append(min).append(":");
		}
		if (sec < 10)
		{
			sb.append("0").append(sec);
		}
		else
		{
			sb.append(sec);
		}
		return sb.toString();
	}

	public static String formatDate(java.util.Date date)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		//设置 输出日期数据等的格式
		return sdf.format(date);
	}

	/*** 
	 * @param beforeTime
	 * @param nowTime
	 * 需要比较的时间，任一为空(null)时返回 null
	 * @return 时间差计算 ，返回的是的什么，-几天前
	 */

	public String formatTimeAgo(Date beforeTime, Date nowTime)
	{
		if (null == beforeTime || null == nowTime) return null;
		// The difference picks the first unit whose threshold it is under and truncates. For
		// example, 90000 ms is under one hour, so 90000/1000/60 gives "1分钟前". Past four weeks the
		// count stays in weeks, so 40 days gives 5 weeks.
		long time = nowTime.getTime() - beforeTime.getTime();
		if (time < 60 * 1000)
		{
			return time / 1000 + "秒前";
		}
		else if (time < 60 * 60 * 1000)
		{
			return time / 1000 / 60 + "分钟前";
		}
		else if (time < 24 * 60 * 60 * 1000)
		{
			return time / 60 / 60 / 1000 + "小时前";
		}
		else if (time < 7 * 24 * 60 * 60 * 1000)
		{
			return time / 1000 / 60 / 60 / 24 + "天前";
		}
		else if (time < 4 * 7 * 24 * 60 * 60 * 1000L)
		{
			return time / 1000 / 60 / 60 / 24 / 7 + "周前";
		}
		else
		{
			return time / 1000 / 60 / 60 / 24 / 7 + "周前";
		}
	}

	/**
	 * @Description 判断结束日期是否晚于开始日期
	 * @StartDate 开始的日期，格式 yyyy-MM-dd
	 * @EndDate 结束的日期，格式 yyyy-MM-dd
	 * @return 结束日期晚于开始日期时返回 true
	 */
	public static boolean isDateAfter(String StartDate, String EndDate) throws Exception
	{
		// Both strings are parsed with the same pattern, and parse throws ParseException on text
		// that does not match. Equal days give a difference of 0 and so return false.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date Start = sdf.parse(StartDate);
		Date End = sdf.parse(EndDate);
		if (End.getTime() - Start.getTime() > 0)
		{
			return true;
		}
		return false;

	}
}
