/*
 * Renders custom list tags as plain text during Html parsing. Unordered items get a tab and a
 * bullet, ordered items get a tab and a running number, and each item ends with a newline.
 */
package com.pelvevo.mazarsliveapp.util;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class TagHandler implements Html.TagHandler {

    public static final String LI_TAG = "mazarsli";
    public static final String UL_TAG = "mazarsul";
    public static final String OL_TAG = "mazarsol";

    /**
     * first alternates between an item's opening call and its closing call, because the li branch
     * never reads opening. parent holds the last list tag seen, whether that tag was opening or
     * closing.
     */
    private boolean first = true;
    private String parent;
    /**
     * index increments per item and restarts at 1 whenever an ordered list opens.
     */
    private int index = 1;

    @Override
    public void handleTag(final boolean opening, final String tag, final Editable output, final XMLReader xmlReader) {
        if (UL_TAG.equals(tag) || OL_TAG.equals(tag)) {
            parent = tag;
            if (opening && OL_TAG.equals(tag)) {
                index = 1;
            }
        } else if (LI_TAG.equals(tag)) {
            if (UL_TAG.equals(parent)) {
                if (first) {
                    output.append("\t\u2022 ");
                    first = false;
                } else {
                    output.append("\n");
                    first = true;
                }
            } else {
                // Ordered example: two items A and B give "\t1. A\n\t2. B\n".
                if (first) {
                    output.append("\t" + index + ". ");
                    first = false;
                    index++;
                } else {
                    output.append("\n");
                    first = true;
                }
            }
        }
    }
}
