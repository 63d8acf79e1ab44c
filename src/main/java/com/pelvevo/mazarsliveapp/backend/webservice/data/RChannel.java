package com.pelvevo.mazarsliveapp.backend.webservice.data;

import com.google.gson.annotations.SerializedName;

/**
 * Channel as the API sends it in the channel list, with the user's subscription state.
 */
public class RChannel {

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
    @SerializedName("is_subscribed")
    public boolean isSubscribed;
}
