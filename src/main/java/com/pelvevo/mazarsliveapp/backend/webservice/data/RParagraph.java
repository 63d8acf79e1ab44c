package com.pelvevo.mazarsliveapp.backend.webservice.data;

/**
 * One paragraph of an article body block. type is one of ArticleFragment's TYPE_* values; inner is
 * the HTML text, the image url, the button label or the video provider; link is the button target
 * or the video id.
 */
public class RParagraph {

    public String type;
    public String inner;
    public String link;
}
