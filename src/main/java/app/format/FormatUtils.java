package app.format;

import com.norbelia.txtoolbox.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Formats numbers with their units for display: sizes, speeds, and rounded measurements.
 */
public class FormatUtils {
    private static final String[] BYTE_UNITS = {"B", "KB", "MB", "GB", "TB", "PB"};

    private static String withUnit(String value, String unit) {
        return unit.isEmpty() ? value : value + " " + unit;
    }

    /** Rounds half up to the given number of decimals, e.g. (12.3456789, 6, "") gives "12.345679". */
    public static String formatDouble(double value, int digits, String unit) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return withUnit(String.valueOf(value), unit);
        }
        return withUnit(BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).toPlainString(), unit);
    }

    public static String formatDouble(double value, String unit) {
        return withUnit(BigDecimal.valueOf(value).stripTrailingZeros().toPlainString(), unit);
    }

    /** (4123, 1000, 3, "V") gives "4.123 V". */
    public static String formatDouble(double value, long divisor, int digits, String unit) {
        return formatDouble(value / divisor, digits, unit);
    }

    public static String formatLong(long value, String unit) {
        return withUnit(String.valueOf(value), unit);
    }

    /** Decimal division: (312, 10, "℃") gives "31.2 ℃". */
    public static String formatLong(long value, int divisor, String unit) {
        return formatDouble(BigDecimal.valueOf(value).divide(BigDecimal.valueOf(divisor), MathContext.DECIMAL64).doubleValue(), unit);
    }

    /** A size in the largest unit below 1024 of it, with two decimals above bytes: "7.60 GB". */
    public static String formatBytes(long bytes) {
        double size = bytes;
        int unit = 0;
        while (Math.abs(size) >= 1024 && unit < BYTE_UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? bytes + " B" : String.format(Locale.US, "%.2f %s", size, BYTE_UNITS[unit]);
    }

    public static String formatBytesSpeed(long bytesPerSecond) {
        return formatBytes(bytesPerSecond) + "/s";
    }

    /** A string resource id: yes or no. */
    public static int yesOrNo(boolean value) {
        return value ? R.string.yes : R.string.no;
    }

    /** A string resource id: supported or unsupported. */
    public static int supportOrNot(boolean value) {
        return value ? R.string.supported : R.string.unsupported;
    }
}
