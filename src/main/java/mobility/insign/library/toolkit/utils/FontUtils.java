/*
 * Scans a fixed list of system font directories and maps each font name that TtfHelper reads from
 * a file to that file's absolute path.
 */
package mobility.insign.library.toolkit.utils;

import java.io.File;
import java.util.HashMap;

import mobility.insign.library.toolkit.helper.TtfHelper;

public class FontUtils {

    private static final String[] DIRECTORIES = { "/system/fonts",
            "/system/font", "/data/fonts"};

    public static HashMap<String, String> enumerateFonts() {

        HashMap<String, String> fonts = new HashMap<>();
        TtfHelper ttfHelper = new TtfHelper();

        for (String fontdir : DIRECTORIES) {

            File dir = new File(fontdir);

            if (dir.exists()) {

                File[] files = dir.listFiles();

                if (files != null) {

                    for (File ttfFile: files) {

                        String name = ttfHelper.getTtfFontName(ttfFile.getAbsolutePath());

                        if (name != null) {

                            // When two files report the same name, the file met later overwrites
                            // the earlier path.
                            fonts.put (name, ttfFile.getAbsolutePath());

                        }
                    }
                }
            }
        }
        // An empty map is turned into null, so callers must check for null rather than call
        // isEmpty.
        return (fonts.isEmpty() ? null : fonts);
    }
}
