/*
 * Formats an epoch-millisecond timestamp as a year.month.day string, such as 2020.01.31, in the
 * device's default time zone.
 */
package com.calneza.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataFromatUtil {
    public static String Long2String(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date dt = new Date(time);
        String sDateTime = sdf.format(dt);
        return sDateTime;
    }
}
