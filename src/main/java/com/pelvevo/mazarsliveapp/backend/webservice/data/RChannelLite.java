package com.pelvevo.mazarsliveapp.backend.webservice.data;

import com.google.gson.annotations.SerializedName;

/**
 * Channel as the API sends it for one channel and inside articles: no subscription state of the
 * user.
 */
public class RChannelLite {

    public String id;
    public String title;
    @SerializedName("color_hex")
    public String colorHex;
    @SerializedName("image_url")
    public String imageUrl;
    public String abbreviation;
    public int priority;
    @SerializedName("is_mandatory")
    public boolean isMandatory;
}
