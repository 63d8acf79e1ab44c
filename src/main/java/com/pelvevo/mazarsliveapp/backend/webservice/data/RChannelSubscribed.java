/*
 * Gson reply body that holds only whether the user is subscribed to the channel.
 */
package com.pelvevo.mazarsliveapp.backend.webservice.data;

import com.google.gson.annotations.SerializedName;

public class RChannelSubscribed {

    @SerializedName("is_subscribed")
    public boolean isSubscribed;
}
