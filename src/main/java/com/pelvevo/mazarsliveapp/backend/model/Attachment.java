/*
 * Holds one article attachment as Gson parses it from the API: file name, size, MIME type and
 * download URL.
 */
package com.pelvevo.mazarsliveapp.backend.model;

import com.google.gson.annotations.SerializedName;

/**
 * A file attached to an article; size is in bytes.
 */
public class Attachment extends Model {

    private String name;
    /**
     * A long, so sizes above 2,147,483,647 bytes (about 2 GB) still fit.
     */
    private long size;
    /**
     * Gson reads this field from the JSON key mime_type, while the other fields use their own
     * names as keys.
     */
    @SerializedName("mime_type")
    private String mimeType;
    private String url;

    public Attachment() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
