package com.telneto.bread.common.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

import javax.inject.Inject;

/**
 * Static formatting helpers; the empty constructor exists only for injection.
 */
public class PriceFormatter {

    @Inject
    public PriceFormatter() {
    }

    @NonNull
    public static String formatPrice(@Nullable BigDecimal number) {
        if (number != null) {
            // Always two decimals, with DecimalFormat's default half-even rounding: 2.5 gives
            // "$2.50", 1.005 gives "$1.00", and -3.5 gives "$-3.50". Null yields an empty string.
            return "$" + new DecimalFormat("#0.00").format(number);
        }

        return "";
    }

    @NonNull
    public static String formatWholeDollars(@Nullable BigDecimal number) {
        if (number != null) {
            // No decimals, rounding half-even: 2.5 gives "$2" and 3.5 gives "$4".
            return "$" + new DecimalFormat("#0").format(number);
        }

        return "";
    }

    @NotNull
    public static String formatPriceAuto(BigDecimal number) {
        // Zero is given scale 0 explicitly, so any zero prints as "$0". A null number throws
        // NullPointerException.
        BigDecimal noZeroes = number.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : number.stripTrailingZeros();
        // 3.00 strips to 3 and 1000 to 1E+3; both have scale <= 0 and print as "$3" and "$1000".
        // 3.50 strips to 3.5 and prints as "$3.50".
        return noZeroes.scale() <= 0 ? formatWholeDollars(number) : formatPrice(number);
    }

    /**
     * The amount with a dollar sign and two decimals, as formatPrice writes it ("" for null).
     */
    @NonNull
    public String formatWithDollar(@Nullable BigDecimal number) {
        return formatPrice(number);
    }

    /**
     * The amount with a dollar sign and no decimals, as formatWholeDollars writes it ("" for null).
     */
    @NonNull
    public String formatWithDollarNoDecimals(@Nullable BigDecimal number) {
        return formatWholeDollars(number);
    }
}
