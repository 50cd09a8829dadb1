package com.yl.watermarkcamera;

import java.math.BigDecimal;

public class PriceFormatter {
    /** A price in fen as yuan, with no trailing zeros: 1800 gives "18", 1850 gives "18.5". */
    public static String formatPrice(int fen) {
        return BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }
}
