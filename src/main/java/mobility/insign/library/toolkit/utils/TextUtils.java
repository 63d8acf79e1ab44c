package mobility.insign.library.toolkit.utils;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Pattern;

/**
 * Provides additional utility methods for working with strings.
 */
public abstract class TextUtils {
    /**
     * Six or more letters, digits or underscores; matches() requires the whole string to fit.
     */
    private final static String REGEX_PASSWORD = "[A-Za-z0-9_]{6,}";
    /**
     * Either "+33" or "0033" with one optional space, or a leading "0", then a digit from 1 to 9
     * and four digit pairs, each optionally preceded by one space, as in "0612345678" or "+33 6 12
     * 34 56 78".
     */
    private final static String REGEX_PHONE = "^((\\+|00)33\\s?|0)[1-9](\\s?\\d{2}){4}$";

    private final static Pattern PATTERN_PASSWORD = Pattern.compile(REGEX_PASSWORD);
    private final static Pattern PATTERN_PHONE = Pattern.compile(REGEX_PHONE);

    /**
     * Tests if a sequence of characters is empty.
     *
     * @param str the sequence of characters to check
     * @return true if the sequence is empty, otherwise false
     */
    public static boolean isEmpty(CharSequence str) {
        // Null counts as empty, so callers do not need their own null check.
        if (str == null || str.length() == 0)
            return true;
        return false;
    }

    /**
     * Tests if a sequence of characters corresponds to the pattern.
     * @param str the sequence of characters to check
     * @param patternString the pattern to check
     * @return true if the sequence matches the pattern, otherwise false
     */
    public static boolean verifyPattern(String str, String patternString) {
        // The pattern is compiled on every call, so an invalid pattern throws even when the string
        // is empty.
        Pattern pattern = Pattern.compile(patternString);
        return !isEmpty(str) && pattern.matcher(str).matches();
    }

    /**
     * Tests if a sequence of characters corresponds to the pattern of Email.
     *
     * @param str the sequence of characters to check
     * @return true if the sequence is an Email, otherwise false
     */
    public static boolean verifyPatternEmail(String str) {
        return !isEmpty(str) && android.util.Patterns.EMAIL_ADDRESS.matcher(str).matches();
    }

    /**
     * Tests if a sequence of characters corresponds to the pattern of Password
     *
     * @param str the sequence of characters to check
     * @return true if the sequence is a Password, otherwise false
     */
    public static boolean verifyPatternPassword(String str) {
        return !isEmpty(str) && PATTERN_PASSWORD.matcher(str).matches();
    }

    /**
     * Tests if a sequence of characters corresponds to the pattern of Phone number
     *
     * @param str the sequence of characters to check
     * @return true if the sequence is a Phone number, otherwise false
     */
    public static boolean verifyPatternPhone(String str) {
        return !isEmpty(str) && PATTERN_PHONE.matcher(str).matches();
    }

    /**
     * Compares two dot-separated version strings.
     *
     * @return 1 if the first version is higher, -1 if it is lower, otherwise 0
     */
    public static int compareVersion(String version1, String version2) {
        // Null input throws here, and a part that is not a plain integer, such as "1a" or an empty
        // part from "1..2", throws NumberFormatException.
        final String[] version1Num = version1.split("\\.");
        final String[] version2Num = version2.split("\\.");
        // This is the length of the shorter version; only that many parts are compared pairwise.
        final int maxLength = version1Num.length <= version2Num.length ? version1Num.length : version2Num.length;
        for (int i = 0; i < maxLength; i++) {
            if (version1Num[i] != null && version2Num[i] != null) {
                if (Integer.parseInt(version1Num[i]) > Integer.parseInt(version2Num[i])) {
                    return 1;
                } else if (Integer.parseInt(version1Num[i]) < Integer.parseInt(version2Num[i])) {
                    return -1;
                }
            }
        }
        // Extra trailing parts count only if one is above zero, so "1.2.0" equals "1.2" while
        // "1.2.1" is higher than "1.2".
        if (version1Num.length > version2Num.length) {
            for (int i = maxLength; i < version1Num.length; i++) {
                if (version1Num[i] != null && Integer.parseInt(version1Num[i]) > 0) {
                    return 1;
                }
            }
        }
        if (version2Num.length > version1Num.length) {
            for (int i = maxLength; i < version2Num.length; i++) {
                if (version2Num[i] != null && Integer.parseInt(version2Num[i]) > 0) {
                    return -1;
                }
            }
        }
        return 0;
    }

    /**
     * Concatenate multiple strings with the specified delimiter
     *
     * @param delimiter the delimiter which is used to concatenate
     * @param texts the list of texts which are needed to join
     * @return concatenated string
     */
    public static CharSequence concat(CharSequence delimiter, CharSequence... texts) {
        if (texts.length == 0)
            return "";

        // A single entry is returned as is, even when it is null or empty.
        if (texts.length == 1)
            return texts[0];

        StringBuilder siteBuilder = new StringBuilder();
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                // Null and empty entries are skipped without adding a delimiter, so concat(", ",
                // "a", "", null, "b") gives "a, b".
                if (texts[i].length() <= 0)
                    continue;
                // A null delimiter joins the texts with nothing in between.
                if (siteBuilder.length() > 0 && delimiter != null) {
                    siteBuilder.append(delimiter);
                }
                siteBuilder.append(texts[i]);
            }
        }
        return siteBuilder.toString();
    }

    /**
     * Encode a String. Shorthand for a call to UTF8 encoding routine.
     *
     * Warning: do NOT use this to encode complete URLs as is, as it will encode
     * stuff like slashes, question marks etc.
     *
     * @param text URL String, as it works from users browser, such as
     *             "super/url with spaces?and=more#fragment"
     * @return encoded result, such as "super%2Furl+with+spaces%3Fand%3Dmore%23fragment"
     */
    public static String urlEncode(final String text) {
        try {
            // Spaces are encoded as "+", not "%20".
            return URLEncoder.encode(text, "utf-8");
        } catch (final UnsupportedEncodingException e) {
            // UTF-8 is always supported, so the checked exception is rethrown unchecked.
            throw new IllegalArgumentException("failed to encode", e);
        }
    }

    /**
     * Decode a String.
     * Shorthand for a call to UTF8 decoding routine.
     *
     * @param text URL String, as it works for browser, such as
     *             "super%2Furl+with+spaces%3Fand%3Dmore%23fragment"
     *
     * @return decoded result, such as "super/url with spaces?and=more#fragment"
     */
    public static String urlDecode(final String text) {
        try {
            return URLDecoder.decode(text, "utf-8");
        } catch (final UnsupportedEncodingException e) {
            throw new IllegalArgumentException("failed to decode", e);
        }
    }

    /**
     * Make the text bold
     *
     * @param text the text to get bold
     * @return The bold text format
     */
    public static SpannableStringBuilder toBold(String text) {
        if (text == null) {
            throw new NullPointerException("String to convert cannot be bold");
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // The inclusive end means text appended later is bold as well.
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Search for the string within the text that corresponds to the pattern and make it in bold
     * format
     *
     * @param text the text to get bold
     * @return The bold text format
     */
    public static SpannableStringBuilder toBold(String text, String pattern) {
        if (isEmpty(text)) {
            return new SpannableStringBuilder("");
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        if (pattern != null) {
            // Only the text is lower-cased, so the pattern must already be lower-case to match
            // case-insensitively. Only the first occurrence is made bold.
            int index = text.toLowerCase().indexOf(pattern);
            if (index > -1) {
                spannableStringBuilder.setSpan(styleSpan, index, index + pattern.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // With no pattern the whole text is bold, and the inclusive end keeps text appended
            // later bold too.
            spannableStringBuilder.setSpan(styleSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableStringBuilder;
    }


}
