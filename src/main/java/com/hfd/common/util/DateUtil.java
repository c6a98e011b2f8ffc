/*
 * Formats dates by pattern with a new SimpleDateFormat on each call, in the default locale and
 * time zone.
 */
package com.hfd.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil
{
    public static String getCurrentDate(String pattern) {
        return formatToStr(new Date(), pattern);
    }

    public static String formatToStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
