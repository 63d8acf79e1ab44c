package com.pelvevo.mazarsliveapp.backend.webservice.data;

import com.google.gson.annotations.SerializedName;

/**
 * Channel as the API sends it in the channel list, with the user's subscription state.
 */
public class RChannel extends RChannelLite {

    @SerializedName("is_subscribed")
    public boolean isSubscribed;
}
