/*
 * check() tests the format, then the birth date, then the check character, and returns at the
 * first failure. A well-formed number whose date is impossible therefore reports BAD_BIRTH_DATE
 * without its check character being looked at.
 */
package com.norratra.check;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks a resident identity card number: 18 characters (17 digits and a check character, digit or
 * X), a real birth date at positions 7-14, and the ISO 7064 MOD 11-2 check character.
 * check() gives 0 when the number is valid, else the first rule it breaks.
 */
public class CardNumberChecker {
    public static final int OK = 0;
    public static final int BAD_FORMAT = 1;
    public static final int BAD_BIRTH_DATE = 2;
    public static final int BAD_CHECK_CODE = 3;

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private final String number;

    public CardNumberChecker(String number) {
        // Null becomes "", which fails the format test; upper-casing lets a trailing lower-case x
        // pass.
        this.number = number == null ? "" : number.trim().toUpperCase();
    }

    public int check() {
        if (!number.matches("^\\d{17}[\\dX]$")) {
            return BAD_FORMAT;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects an impossible day such as the thirtieth of February instead of
        // rolling it into the next month.
        format.setLenient(false);
        try {
            Date birth = format.parse(number.substring(6, 14));
            if (birth.after(new Date()) || Integer.parseInt(number.substring(6, 10)) < 1900) {
                return BAD_BIRTH_DATE;
            }
        } catch (ParseException e) {
            return BAD_BIRTH_DATE;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Weighted sum of the first 17 digits; sum % 11 indexes CHECK_CODES, so a remainder of
            // 2 requires 'X' and a remainder of 0 requires '1'.
            sum += (number.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11] == number.charAt(17) ? OK : BAD_CHECK_CODE;
    }
}
