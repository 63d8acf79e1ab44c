/*
 * Gson maps the API's snake_case keys to these public fields through @SerializedName, and RArticle
 * extends this class with the like count and the user's states.
 */
package com.pelvevo.mazarsliveapp.backend.webservice.data;

import com.google.gson.annotations.SerializedName;
import com.pelvevo.mazarsliveapp.backend.model.Attachment;
import com.pelvevo.mazarsliveapp.backend.model.Contact;
import com.pelvevo.mazarsliveapp.backend.model.Event;

import java.util.Date;
import java.util.List;

/**
 * One article as the API sends it: with its body, without the user's states and like count.
 */
public class RArticleLite {

    public String id;
    public String title;
    public String subtitle;
    @SerializedName("image_url")
    public String imageUrl;
    /**
     * date, createdAt and updatedAt are three separate Date values, and only the last two come
     * from snake_case keys.
     */
    public Date date;
    @SerializedName("created_at")
    public Date createdAt;
    @SerializedName("updated_at")
    public Date updatedAt;
    public List<RChannelLite> channels;
    @SerializedName("main_channel")
    public RChannelLite mainChannel;
    /**
     * Kept as the int the API sends, not as a boolean.
     */
    public int sticky;
    @SerializedName("is_likable")
    public boolean isLikable;
    @SerializedName("is_fast_read")
    public boolean isFastRead;
    @SerializedName("is_protected")
    public boolean isProtected;
    @SerializedName("is_webview")
    public boolean isWebview;
    public String link;
    /**
     * Attachments, contacts and the event are parsed straight into the model classes, while
     * channels go through RChannelLite.
     */
    public List<Attachment> attachments;
    public List<Contact> contacts;
    public Event event;

    /**
     * A list of RContent blocks, each holding its own paragraphs.
     */
    public List<RContent> body;
}
