package com.pelvevo.mazarsliveapp.backend.webservice.data;

import com.google.gson.annotations.SerializedName;

/**
 * User settings sent to the server.
 */
public class UserBody {

    @SerializedName("has_newsletter")
    public boolean hasNewsletter;
    @SerializedName("has_notification")
    public boolean hasNotification;
}
