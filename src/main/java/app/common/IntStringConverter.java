/*
 * Static conversions between numbers and display strings: epoch milliseconds to and from
 * yyyy-MM-dd dates through one shared formatter, and ints to and from decimal text.
 */
package app.common;

import android.text.TextUtils;

import app.util2.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class IntStringConverter {
    private static final String tag = "a";
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public static String dateToString(long timestamp) {
        return dateFormat.format(timestamp);
    }

    public static String intToString(int value) {
        return String.valueOf(value);
    }

    /**
     * Unparseable text yields 0, the epoch, after printing the stack trace, and the result is
     * logged in either case.
     */
    public static long stringToDate(String value) {
        long timestamp = 0L;
        try {
            timestamp = dateFormat.parse(value).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Logger.debug(tag, "stringToDate:" + timestamp);
        return timestamp;
    }

    /**
     * Null or empty text and non-numeric text such as "12a" all give 0, so a real 0 looks the same
     * as rejected input.
     */
    public static int stringToInt(String value) {
        try {
            if(!TextUtils.isEmpty(value)) return Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
