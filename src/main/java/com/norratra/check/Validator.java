/*
 * Static helpers for date arithmetic on "yy-MM-dd" strings, decimal formatting, and checks of
 * phone numbers, passwords and card numbers. The methods share no state and can be called in any
 * order.
 */
package com.norratra.check;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Validator {
	static public int daysBetween(Date date1, Date date2) {
		// Integer division truncates toward zero, so 36 hours gives 1. The result is negative when
		// date1 is earlier.
		long diff = (date1.getTime() - date2.getTime()) / (1000 * 60 * 60 * 24);

		return (int) diff;
	}

	static public String getDateThousandDaysAgo(String dt) {
		Date sourceDate = null;
		Calendar c = Calendar.getInstance();
		try {
			SimpleDateFormat df = new SimpleDateFormat("yy-MM-dd");
			sourceDate = df.parse(dt);
		}catch (android.net.ParseException e){
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}catch(ParseException ex) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
			return null;
		}

		// Parsing succeeded, so sourceDate is set here.
		c.setTime(sourceDate);
		// The default Calendar is lenient, so subtracting 1000 from the day of month rolls back
		// across months and years.
		c.set(Calendar.DATE, c.get(Calendar.DATE) - 1000);

		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		String rws=sdf.format(c.getTime());
		return rws;
	}
	public static String formatDecimal(String pattern, BigDecimal value) {
		DecimalFormat df = new DecimalFormat();
		df.applyPattern(pattern);
		return df.format(value.doubleValue());
	}

	public static String formatAmount(BigDecimal amount) {
		// "#,###.00" groups thousands and always shows two decimals: 1234.5 gives "1,234.50". The
		// optional integer digit means 0.5 gives ".50".
		return formatDecimal("#,###.00", amount);
	}

	public static String getPreviousDay(String dt) {
		Date sourceDate = null;
		Calendar c = Calendar.getInstance();
		try {
			SimpleDateFormat df = new SimpleDateFormat("yy-MM-dd");
			sourceDate = df.parse(dt);
		}catch (android.net.ParseException e){
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}catch(ParseException ex) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
			return null;
		}

		c.setTime(sourceDate);
		// A parsed date of 1 March 2020 gives "2020-02-29" after the day rolls back into February.
		c.set(Calendar.DATE, c.get(Calendar.DATE) - 1);

		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		String rws=sdf.format(c.getTime());
		return rws;
	}

	public static boolean isPhoneNumber(String input) {
		if (TextUtils.isEmpty(input)) {
			return false;
		} else {
			// Eleven digits in total: a leading 1, a second digit from 3 to 9, then nine more
			// digits.
			return input.matches("[1][4635789]\\d{9}");
		}
	}

	public static boolean isValidPassword(String password) {


		boolean hasNumber = false, hasLetter = false;

		for(int i= 0; i < password.length(); i++) {
			if(Character.isDigit(password.charAt(i))) {
				hasNumber = true;
			}else if(Character.isLetter(password.charAt(i))) {
				hasLetter = true;
			}
		}

		if (!hasNumber || !hasLetter){
			return false;
		}
		if (!password.matches("^[a-zA-Z0-9]+$")) {
			return false;
		}
		// Length must be 6 to 12: "abc123" passes, while "abc12" fails.
		if (password.length() <= 5 || password.length() >= 13) {
			return false;
		}
		return true;
	}

	public static boolean isValidCardNumber(final String number) {
		// Returns true only for a non-null number whose CardNumberChecker check returns 0.
		if(number != null && new CardNumberChecker(number).check() == 0) {
			return true;
		}
		return false;
	}
}
