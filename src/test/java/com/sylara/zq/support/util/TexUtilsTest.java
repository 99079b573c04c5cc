/*
 * Checks that TexUtils.longDateToString turns a timestamp with milliseconds and a zone offset into
 * "yyyy-MM-dd HH:mm:ss" without moving the hour.
 */
package com.sylara.zq.support.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TexUtilsTest {

    /** A time at noon, as the server writes it, stays at noon. */
    @Test
    public void longDateToStringKeepsTheHoursOfTheDay() {
        Calendar noon = Calendar.getInstance();
        noon.set(2020, Calendar.MAY, 1, 12, 30, 0);
        noon.set(Calendar.MILLISECOND, 0);
        // The string is formatted in the default time zone, the same one the Calendar used. Any
        // change to the hour of 12 must therefore come from the method under test.
        String iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(noon.getTime());
        assertEquals("2020-05-01 12:30:00", TexUtils.longDateToString(iso));
    }
}
