/*
 * Static, stateless helpers that turn numbers into display text and do small conversions. Minute
 * counts and amounts become formatted strings, and counts get a noun form from their last digits.
 * md5 backs getRequestId, while getCalendarDay and dpToPx convert dotted day strings and
 * density-independent pixels.
 */
package org.torvitia.clients.shared;

import android.content.Context;
import android.util.TypedValue;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.torvitia.clients.R;

public final class Utils {

    /**
     * Suffix used by formatMoney(double); the leading space separates it from the number.
     */
    public static final String currency = " руб.";

    public static final String formatDuration(Context appContext, int duration){
        if (duration == 0)
            return "0 " + appContext.getString(R.string.hours_short);

        String timeString = "";

        int minutes;
        // Duration is in minutes, so 135 gives 2 hours and 15 minutes, and 45 gives only the
        // minute part.
        int hours = (int) Math.floor(duration/60);
        minutes = duration - 60 * hours;

        if (hours > 0)
            timeString = hours + " " + appContext.getString(R.string.hours_short);

        if (minutes > 0){
            if (hours > 0) timeString += " ";
            timeString += minutes + " " + appContext.getString(R.string.minutes_short);
        }

        return timeString;
    }

    public static final String formatMoney(double money){
        return smartDoubleToString(money) + currency;
    }

    /**
     * Appends currencyStr exactly as given, so callers supply any leading space.
     */
    public static final String formatMoney(double money, String currencyStr){
        return smartDoubleToString(money) + currencyStr;
    }

    // Prints the value with the fewest decimals (0 to 3) that keep it equal to its 3-digit rounding
    private static String smartDoubleToString(double d) {
        // Examples: 3.0 prints "3". 2.5 fails the whole-number test because it rounds to 3, but
        // matches one decimal and prints "2.5". 1.25 fails one decimal (1.3) and prints "1.25".
        double roundValue = round(d, 3);
        if (Math.round(d) == roundValue) {
            return Long.toString(Math.round(d));
        } else if (round(d, 1) == roundValue) {
            return Double.toString(round(d, 1));
        } else if (round(d, 2) == roundValue) {
            return Double.toString(round(d, 2));
        } else {
            return Double.toString(roundValue);
        }
    }

    private static double round(double x, int digits) {
        // Builds 10 to the power digits as text; callers here pass 1 to 3, while 10 or more digits
        // would overflow int in parseInt.
        String template = "1";
        for (int i = 0; i < digits; i++) template += "0";

        final int n = Integer.parseInt(template);
        // Math.round rounds halves upward, and the long is divided as a double to restore the
        // scale.
        return (double) Math.round(x * n) / n;
    }

    public static String md5(String s) {
        byte[] hash = new byte[0];
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.reset();
            instance.update(s.getBytes());
            hash = instance.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Signum 1 keeps the digest non-negative, and the loop restores the leading zeros
        // BigInteger drops, giving 32 hex characters.
        BigInteger bi = new BigInteger(1, hash);
        String hex = bi.toString(16);
        while (hex.length() < 32 ) hex = "0" + hex;

        return hex;
    }

    public static String getRequestId(){
        String now = String.valueOf(System.currentTimeMillis());
        String rnd = String.valueOf(Math.random());

        // The millisecond time and a random fraction are hashed together into a 32-character hex
        // id.
        return md5(now + rnd);
    }

    // Picks the plural form by Russian grammar rules: one / few (2-4) / many (5-20 and teens)
    public static String getWordForNumber(int number, String one, String few, String many){
        final int mod100 = number % 100;

        // Teens are checked first so 11 to 19 take the many form; otherwise 21 takes one, 22 takes
        // few and 25 takes many.
        if ((mod100 > 10) && (mod100 < 20))
            return number + " " + many;

        final int mod10 = number % 10;

        if (mod10 == 1)
            return number + " " + one;
        else if ((mod10 > 1) && (mod10 < 5))
            return number + " " + few;
        else
            return number + " " + many;
    }

    public static String getWordForNumberBulgarian(int number, String one, String few){
        if (number == 1)
            return number + " " + one;
        else
            return number + " " + few;
    }

    // Parses a "dd.MM.yyyy" date; unknown months fall back to January
    public static Calendar getCalendarDay(String date, boolean next) {
        String[] arr = date.split("\\.");

        int month;

        switch (arr[1]){
            case "01": month = Calendar.JANUARY; break;
            case "02": month = Calendar.FEBRUARY; break;
            case "03": month = Calendar.MARCH; break;
            case "04": month = Calendar.APRIL; break;
            case "05": month = Calendar.MAY; break;
            case "06": month = Calendar.JUNE; break;
            case "07": month = Calendar.JULY; break;
            case "08": month = Calendar.AUGUST; break;
            case "09": month = Calendar.SEPTEMBER; break;
            case "10": month = Calendar.OCTOBER; break;
            case "11": month = Calendar.NOVEMBER; break;
            case "12": month = Calendar.DECEMBER; break;
            default: month = Calendar.JANUARY;
        }

        // The day is passed minus one and the lenient calendar rolls day 0 back, so "01.03.yyyy"
        // yields the last day of February at midnight. Adding one day when next is set returns the
        // parsed day itself.
        Calendar res = new GregorianCalendar(Integer.parseInt(arr[2]), month, Integer.parseInt(arr[0]) - 1);

        if (next)
            res.add(Calendar.DATE, 1);

        return res;
    }

    public static float dpToPx(Context context, float dp) {
        // Scales by the display density and returns an unrounded float.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
