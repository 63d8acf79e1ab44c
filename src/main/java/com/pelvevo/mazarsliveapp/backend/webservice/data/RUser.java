/*
 * Gson target for the user reply: @SerializedName maps the four snake_case keys. In the demo sync,
 * SyncProcess overwrites email with the signed-in address before UserJsonMapper maps it.
 */
package com.pelvevo.mazarsliveapp.backend.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RUser {

    public String id;
    public String email;
    public String type;
    @SerializedName("created_at")
    public Date createdAt;
    @SerializedName("updated_at")
    public Date updatedAt;
    @SerializedName("has_newsletter")
    public boolean hasNewsletter;
    @SerializedName("has_notification")
    public boolean hasNotification;
}
