/*
 * Checks that a TimeDownTextView built in code, with no attribute set, shows a countdown while the
 * end time lies ahead. Once the end time has passed, it must show the end text.
 */
package com.sylara.zq.support.view;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TimeDownTextViewTest {

    /** Built in code, with no attributes: the default texts, not "null". */
    @Test
    public void aViewBuiltInCodeShowsTheTimeAndThenTheEnd() {
        TimeDownTextView view = new TimeDownTextView(RuntimeEnvironment.getApplication());
        view.setEndTime(System.currentTimeMillis() + 3_600_000L);
        String left = view.getText().toString();
        // One hour ahead, the text must be only digits and colons between single spaces, so no
        // prefix or suffix may print as "null".
        assertTrue(left, left.matches(" [0-9:]+ "));
        // An end time one millisecond in the past must switch straight to the default end text
        // 倒计时结束.
        view.setEndTime(System.currentTimeMillis() - 1);
        assertEquals("倒计时结束", view.getText().toString());
    }
}
