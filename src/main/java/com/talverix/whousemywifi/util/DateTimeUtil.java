/*
 * Formats the current time or a given timestamp as text with SimpleDateFormat in the default
 * locale and time zone. It also shows the clock in a TextView in the device's 12- or 24-hour
 * style.
 */
package com.talverix.whousemywifi.util;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {

    public static String formatFullDate(Context context, long timestamp) {
        Date date = new Date(timestamp);
        // Builds weekday name, comma, full month name and two-digit day of the month, each part
        // from its own formatter applied to the same Date.
        return new SimpleDateFormat("EEEE, ").format(date) + new SimpleDateFormat("MMMM").format(date) + " " +
                new SimpleDateFormat("dd").format(date);
    }

    public static String formatTime24() {

        Date cDate = Calendar.getInstance().getTime();
        return new SimpleDateFormat("HH:mm").format(cDate);
    }

    public static String formatTime12() {

        Date cDate = Calendar.getInstance().getTime();
        // This is the 12-hour form with no leading zero and no AM/PM marker, so 9:05 in the
        // evening gives "9:05".
        return new SimpleDateFormat("h:mm").format(cDate);
    }

    public static String formatDay() {
        Calendar cal = Calendar.getInstance();
        return new SimpleDateFormat("dd").format(cal.getTime());
    }

    public static String formatMonth() {
        Calendar cal = Calendar.getInstance();
        return new SimpleDateFormat("MMMM").format(cal.getTime());
    }

    public static void setClockText(Context context, TextView clock) {
        // Reads the user's 24-hour setting on every call, so a change to that setting shows at the
        // next update.
        final boolean clock24 = DateFormat.is24HourFormat(context);
        if (clock24) {
            clock.setText(formatTime24());
        } else {
            clock.setText(formatTime12());
        }
    }
}
