/*
 * String helpers: a char-by-char hash and an emptiness test that takes null.
 */
package com.yl.watermarkcamera;

import java.util.regex.Pattern;

public final class StringUtils {
    private static final Pattern WHITESPACE_LINEBREAK_PATTERN = Pattern.compile("([\t\r\n])+");

    // Same result as String.hashCode().
    public static int hash(String str) {
        int length = str.length();
        if (length > 0) {
            int result = 0;
            for (char ch : str.toCharArray()) {
                // Each step multiplies by 31 and adds the char, wrapping on int overflow; "ab"
                // gives 31 * 97 + 98 = 3105.
                result = (31 * result) + ch;
            }
            return result;
        }
        return 0;
    }

    public static boolean isEmpty(String s) {
        // A null string counts as empty.
        return s == null || s.length() <= 0;
    }
}
