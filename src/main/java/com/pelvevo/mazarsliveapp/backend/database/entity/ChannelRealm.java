/*
 * Persists one channel as a Realm row keyed by id. The row holds the channel's display data
 * (title, colour, image, abbreviation), whether it is mandatory, the user's subscription, a sort
 * priority and the time it was last stored locally. Plain getters and setters are its only
 * behaviour, and Realm keeps each private field as a column.
 */
package com.pelvevo.mazarsliveapp.backend.database.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;

/**
 * Defines the channel. Linked from ArticleRealm.mainChannel and ArticleRealm.channels; queries
 * use the field names id, priority, isMandatory and isSubscribed.
 */
public class ChannelRealm extends RealmObject {

    @PrimaryKey
    @Required
    private String id;
    private String title;
    /**
     * Kept as the string received; nothing here parses or checks it as a colour.
     */
    private String colorHex;
    private String imageUrl;
    private boolean isMandatory;
    private boolean isSubscribed;
    /**
     * A plain int, so a channel stored without a priority gets 0.
     */
    private int priority;
    /**
     * Null until setLastLocalUpdate writes it; this class never fills it by itself.
     */
    private Date lastLocalUpdate;
    private String abbreviation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColorHex() {
        return colorHex;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Date getLastLocalUpdate() {
        return lastLocalUpdate;
    }

    public void setLastLocalUpdate(Date lastLocalUpdate) {
        this.lastLocalUpdate = lastLocalUpdate;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }
}
