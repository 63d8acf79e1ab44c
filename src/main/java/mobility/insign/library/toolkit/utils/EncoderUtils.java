package mobility.insign.library.toolkit.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashing of strings.
 */
public abstract class EncoderUtils {

    /**
     * Digest algorithms, by their java.security name.
     */
    public enum Hash {
        SHA1("SHA-1");

        private final String algorithm;

        Hash(String algorithm) {
            this.algorithm = algorithm;
        }
    }

    /**
     * Hashes the UTF-8 bytes of a string.
     *
     * @param value the string to hash
     * @param hash  the algorithm
     * @return the digest as lower-case hexadecimal, two characters per byte
     */
    public static String hash(String value, Hash hash) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] digest = MessageDigest.getInstance(hash.algorithm).digest(value.getBytes("UTF-8"));
        StringBuilder builder = new StringBuilder();
        for (byte b : digest) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }
}
