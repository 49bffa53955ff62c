package com.norratra.check;

/**
 * Like any good checksum algorithm - the Luhn algorithm is designed to catch
 * common errors - such as a single mistyped digit, or two transposed digits
 * Additionally only requires a single computation and does not need a lookup
 * table
 * What the algorithm does:
 * Proceeding from *right to left*, double the value of every other digit
 *      if the doubled value is >= 10 then add the individual digits together
 */
public class LuhnChecker {

	/**
	 * Checks whether the last digit of the given number is the Luhn check digit
	 * of the digits before it.
	 * @param i the number including its check digit
	 * @return true if the check digit matches
	 */
	public static boolean isValid(final String i) {
		
		// An input of length 0 returns false before substring would get an end index of -1; a
		// one-character input passes an empty string and so returns false.
		if(i.isEmpty() || checkDigit(i.substring(0, i.length()-1)) == 'N') {
			return false;
		}

		int sumCheckDigit = checkDigit(i.substring(0, i.length() - 1));
		// This compares the character code of the last char with the char returned by checkDigit,
		// so '7' only matches '7'.
		int controlCheckDigit = i.charAt(i.length() - 1);
		if (controlCheckDigit == sumCheckDigit) {
			return true;
		}
		
		return false;
	}

	/**
	* Computes the Luhn check digit for the given digits.
	* @param s the digits without a check digit
	* @return the check digit, or 'N' if the input is null, empty or not numeric
	*/
	public static char checkDigit(final String s) {

		//If this input is null, empty or non-integer then bail out
		if (s == null || s.trim().length() == 0 || !s.matches("\\d+")) {
			return 'N'; // Return a char that indicates error
		}

		//We need to iterate through the string from right to left, so convert into char array
		char[] number = s.trim().toCharArray();

		//Set the sum to 0
		int sum = 0;
		int j = 0;
		for (int i = number.length - 1; i >= 0; i--) {
			int nDigit = (int) (number[i] - '0');

			// Even j means an even distance from the right end of the digits without the check
			// digit. The rightmost of them is doubled. Doubling 7 gives 14, which adds 1 + 4 = 5.
			if (j % 2 == 0) {
				//Starting with the rightmost digit, double the digit and add all digits together
				sum += ((nDigit * 2) / 10) + ((nDigit * 2) % 10);
			} else {
				//Otherwise simply add to the sum
				sum += nDigit;
			}
			j++;
		}

		//If the number is fully divisable by 10 with no remainder
		//then the CheckDigit is zero
		if (sum % 10 == 0) {
			return '0';
		}

		//The checkdigit is: [10 - [sum % 10]] + '0'
		return (char)((10 - sum % 10) + '0');

	}
}
