/*
 * Simple format checks: an email needs text before '@', a dot after it with two or more following
 * characters, and no spaces, and a password needs eight or more characters.
 */
package com.vallelix.util;

public class ValidationUtils {
    public static boolean isValidEmail(String email) {
        int atPos = email.indexOf('@');
        int dotPos = email.lastIndexOf('.');
        int ws = email.indexOf(' ');
        return atPos > 0 && dotPos > atPos + 1 && dotPos < email.length() - 2 && ws == -1;
    }

    public static boolean isValidPassword(String password) {
        return password.length() > 7;
    }

}
