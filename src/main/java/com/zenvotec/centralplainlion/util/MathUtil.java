/*
 * Multiplies and subtracts through BigDecimal and hands the result back as a double.
 */
package com.zenvotec.centralplainlion.util;

import java.math.BigDecimal;

/**
 * Money arithmetic without binary rounding errors (0.1 * 3 is 0.3, not 0.30000000000000004).
 */
public class MathUtil {

    public static double mul(double v1, double v2) {
        // BigDecimal.valueOf reads the double's shortest decimal text, so 0.1 is exactly 0.1 here
        // and only the final doubleValue rounds.
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double subDouble(Double v1, Double v2) {
        // subDouble(1.1, 1.0) gives 0.1, where plain doubles give 0.10000000000000009.
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }
}
