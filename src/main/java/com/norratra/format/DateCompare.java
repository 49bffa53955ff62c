package com.norratra.format;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateCompare {
    /*
    * 判断第一个日期是否晚于第二个日期
    */
    public static boolean isDateAfter(String user_time,String current_time) {

        Date date1 = null;

        Date date2 = null;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {

            // A parse failure returns false.
            date1 = simpleDateFormat.parse(user_time);

            date2 = simpleDateFormat.parse(current_time);

        } catch (ParseException p) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(p);
            return false;
        }

        // Compares millisecond values, so "2021-05-02" against "2021-05-01" gives true.
        if(date1.getTime()>date2.getTime())
        {
            return true;
        }
        else if(date1.getTime()<date2.getTime())
        {
            return false;
        }
        return false;
    }
}
