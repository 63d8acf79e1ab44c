/*
 * Checks the static TextUtils helpers with one passing and one failing sample each. Covered are
 * the null check, the email, password and phone patterns, and version comparison. It also covers
 * joining with a separator, URL encoding round trips and bolding a word inside a text.
 */
package mobility.insign.library.toolkit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextUtilsTest {

    @Test
    public void checksAcceptValidAndRefuseInvalidInput() {
        // Null counts as empty and does not throw.
        assertTrue(TextUtils.isEmpty(null));
        assertTrue(TextUtils.verifyPatternEmail("reader@example.com"));
        assertFalse(TextUtils.verifyPatternEmail("reader@"));
        assertTrue(TextUtils.verifyPatternPassword("abc_123"));
        assertFalse(TextUtils.verifyPatternPassword("abc"));
        assertTrue(TextUtils.verifyPatternPhone("+33 6 12 34 56 78"));
        assertFalse(TextUtils.verifyPatternPhone("12345"));
    }

    @Test
    public void versionsConcatUrlAndBold() {
        // Versions compare part by part as numbers. 1.2.1 against 1.2 differs only in a third part
        // of 1, so the result is 1.
        assertEquals(1, TextUtils.compareVersion("1.2.1", "1.2"));
        // 1.2.0 equals 1.2, so a missing trailing part weighs as zero.
        assertEquals(0, TextUtils.compareVersion("1.2.0", "1.2"));
        // The first parts decide: 1 is below 2, so the 10 in the second part never matters.
        assertEquals(-1, TextUtils.compareVersion("1.10", "2"));
        // Empty and null parts are skipped, and the separator only goes between the parts that are
        // kept.
        assertEquals("a, b", TextUtils.concat(", ", "a", "", null, "b").toString());
        String encoded = TextUtils.urlEncode("a b/c?d");
        // Form-style encoding turns the space into "+" and percent-escapes "/" and "?".
        assertEquals("a+b%2Fc%3Fd", encoded);
        assertEquals("a b/c?d", TextUtils.urlDecode(encoded));

        // The search word is lowercase but still bolds "World", so matching ignores case.
        SpannableStringBuilder bold = TextUtils.toBold("Hello World", "world");
        StyleSpan span = bold.getSpans(0, bold.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, span.getStyle());
        assertEquals(6, bold.getSpanStart(span));
        // The span covers characters 6 to 11, end exclusive, which is exactly the five letters of
        // "World".
        assertEquals(11, bold.getSpanEnd(span));
    }
}
