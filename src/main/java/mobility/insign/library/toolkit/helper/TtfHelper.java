package mobility.insign.library.toolkit.helper;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;

/**
 * Reads a TrueType font's full name (name id 4 of its 'name' table). Mac (platform 1) names are
 * single-byte, Unicode and Windows names UTF-16BE.
 */
public class TtfHelper {

    private static final int NAME_TAG = 0x6E616D65; // "name"
    private static final int FULL_NAME_ID = 4;

    /**
     * @return the font's name, or null when the file is missing, unreadable or not a TrueType font
     */
    public String getTtfFontName(String path) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            int version = file.readInt();
            if (version != 0x00010000 && version != 0x74727565) { // 1.0 or "true"
                return null;
            }
            int numTables = file.readUnsignedShort();
            file.skipBytes(6);
            for (int i = 0; i < numTables; i++) {
                int tag = file.readInt();
                file.skipBytes(4);
                long offset = file.readInt() & 0xFFFFFFFFL;
                file.skipBytes(4);
                if (tag == NAME_TAG) {
                    return readFullName(file, offset);
                }
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    private String readFullName(RandomAccessFile file, long tableOffset) throws IOException {
        file.seek(tableOffset + 2);
        int count = file.readUnsignedShort();
        long stringsOffset = tableOffset + file.readUnsignedShort();
        for (int i = 0; i < count; i++) {
            int platformId = file.readUnsignedShort();
            file.skipBytes(4);
            int nameId = file.readUnsignedShort();
            int length = file.readUnsignedShort();
            int offset = file.readUnsignedShort();
            if (nameId == FULL_NAME_ID && length > 0) {
                byte[] bytes = new byte[length];
                file.seek(stringsOffset + offset);
                file.readFully(bytes);
                return new String(bytes, Charset.forName(platformId == 1 ? "ISO-8859-1" : "UTF-16BE"));
            }
        }
        return null;
    }
}
