/*
 * Trims each money string before parsing, so " 5 " reads as 5; non-numeric text throws
 * NumberFormatException.
 */
package com.dorrivik.zuche.utils;

import java.math.BigDecimal;

// Arithmetic on money strings; a null or empty argument counts as 0.
public class BigDecimalUtils {
    private static BigDecimal of(String v) {
        return v == null || v.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.trim());
    }

    public static BigDecimal add(String v1, String v2) {
        return of(v1).add(of(v2));
    }

    public static BigDecimal multiply(String v1, String v2) {
        return of(v1).multiply(of(v2));
    }

    public static BigDecimal divide(String v1, String v2) {
        // Rounds to two places half-up: "10"/"3" gives 3.33 and "2"/"3" gives 0.67; an empty
        // divisor becomes 0 and BigDecimal throws ArithmeticException.
        return of(v1).divide(of(v2), 2, BigDecimal.ROUND_HALF_UP);
    }

    public static int compare(String v1, String v2) {
        return of(v1).compareTo(of(v2));
    }
}
