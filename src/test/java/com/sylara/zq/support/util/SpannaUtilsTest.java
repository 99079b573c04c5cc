/*
 * Checks under Robolectric that SpannaUtils' setTexDownLine underlines a price string and does not
 * strike it through.
 */
package com.sylara.zq.support.util;

import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SpannaUtilsTest {

    @Test
    public void theDownLineIsAnUnderline() {
        // The range 0 to 5 covers all five characters of "¥19.9", so exactly one underline span
        // must lie over it.
        SpannableStringBuilder text = SpannaUtils.get("¥19.9").setTexDownLine(0, 5).getSsb();
        assertEquals(1, text.getSpans(0, 5, UnderlineSpan.class).length);
        assertEquals(0, text.getSpans(0, 5, StrikethroughSpan.class).length);
    }
}
