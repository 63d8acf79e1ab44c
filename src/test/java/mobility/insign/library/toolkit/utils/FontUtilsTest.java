/*
 * Checks the library's TrueType name reading under Robolectric, with a plain Application. The
 * first test writes three cases: a small font built by minimalTtf, a text file with a .ttf name,
 * and a path to no file at all. It expects TtfHelper to return the full name for the font and null
 * for the other two. The second test expects FontUtils.enumerateFonts to return null when none of
 * the device font directories exist.
 */
package mobility.insign.library.toolkit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assume.assumeFalse;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import mobility.insign.library.toolkit.helper.TtfHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FontUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fontNameReadFromTrueTypeFileElseNull() throws IOException {
        File font = folder.newFile("test.ttf");
        Files.write(font.toPath(), minimalTtf("Test Sans Regular"));
        // The .ttf name alone is not enough: contents that are not a font give null.
        File text = folder.newFile("readme.ttf");
        Files.write(text.toPath(), "not a font".getBytes(StandardCharsets.US_ASCII));

        TtfHelper helper = new TtfHelper();
        assertEquals("Test Sans Regular", helper.getTtfFontName(font.getPath()));
        assertNull(helper.getTtfFontName(text.getPath()));
        assertNull(helper.getTtfFontName(new File(folder.getRoot(), "missing.ttf").getPath()));
    }

    @Test
    public void enumerateFontsGivesNullWithoutFontDirectories() {
        // The test is skipped, not failed, on a machine that has any of these directories.
        assumeFalse(new File("/system/fonts").exists() || new File("/system/font").exists() || new File("/data/fonts").exists());
        assertNull(FontUtils.enumerateFonts());
    }

    /** A TrueType header with one table, 'name', holding a Windows (UTF-16BE) full name (id 4). */
    private static byte[] minimalTtf(String fullName) throws IOException {
        // UTF-16BE takes two bytes per character, so "Test Sans Regular" with 17 characters
        // becomes 34 bytes.
        byte[] name = fullName.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(0x00010000);               // sfnt version 1.0
        out.writeShort(1);                      // numTables
        // searchRange, entrySelector and rangeShift for one table. They are 16 times the largest
        // power of two not above 1, then log2 of 1, then 1 × 16 − 16.
        out.writeShort(16); out.writeShort(0); out.writeShort(0);
        out.writeBytes("name");                 // table record
        out.writeInt(0);                        // checksum
        // The 12-byte offset table plus one 16-byte table record puts the name table at byte 28.
        out.writeInt(12 + 16);                  // offset
        // A 6-byte header, one 12-byte name record and the string. For the test name that is 6 +
        // 12 + 34 = 52.
        out.writeInt(6 + 12 + name.length);     // length
        out.writeShort(0);                      // name table format
        out.writeShort(1);                      // count
        // Counted from the start of the name table, so the string storage begins right after the
        // single record.
        out.writeShort(6 + 12);                 // string storage offset
        out.writeShort(3); out.writeShort(1); out.writeShort(0x409); // Windows, Unicode BMP, en-US
        out.writeShort(4);                      // full name
        // The record's string length in bytes, followed by its offset 0 within the string storage.
        out.writeShort(name.length);
        out.writeShort(0);
        out.write(name);
        // For the test name the whole file is 28 + 52 = 80 bytes.
        return bytes.toByteArray();
    }
}
