/*
 * Checks EncoderUtils.hash against a fixed SHA-1 vector under Robolectric, with a plain
 * Application instead of the app's own application class.
 */
package mobility.insign.library.toolkit.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncoderUtilsTest {

    @Test
    public void sha1OfKnownVector() throws Exception {
        // The digest comes back as 40 lowercase hex characters, two for each byte of the 20-byte
        // result.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", EncoderUtils.hash("abc", EncoderUtils.Hash.SHA1));
    }
}
