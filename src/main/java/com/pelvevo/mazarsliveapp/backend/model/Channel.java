package com.pelvevo.mazarsliveapp.backend.model;

import java.util.Date;

/**
 * Channel an article can belong to, with the user's subscription state kept locally.
 */
public class Channel extends Model {


    public Channel() {

    }

    /**
     * Priority stays 0, and the mandatory, subscribed and dirty flags stay false until set.
     */
    public Channel(String id, String title, String colorHex, String imageUrl) {
        this.id = id;
        this.title = title;
        this.colorHex = colorHex;
        this.imageUrl = imageUrl;

    }


    public String getAbbreviation() {
        return abbreviation;
    }

    /**
     * The channel identifier
     */
    private String id;
    /**
     * The channel priority
     */
    private int priority;
    /**
     * Tell if the user is subscribe to this channel
     */
    private boolean isSubscribed;
    /**
     * The channel title
     */
    private String title;
    /**
     * The channel color
     */
    private String colorHex;
    /**
     * The channel image url
     */
    private String imageUrl;
    /**
     * The current user subscription to this channel is mandatory and can't be remove.
     */
    private boolean isMandatory;
    /**
     * The date of the last update when downloading it to save in database.
     */
    private Date lastLocalUpdate;

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    /**
     * Public field, and not part of equality.
     */
    public String abbreviation;
    /**
     * If the local instance is different from remote instance.
     */
    private boolean isDirty;

    //----------------------------------------
    //
    // Built in methods
    //
    //----------------------------------------

    @Override
    public boolean equals(Object o) {
        boolean equals = o instanceof Channel;

        if(equals) {
            Channel compared = (Channel) o;
            // The compared channel must have id, title and color set, since their equals is called
            // on its values.
            equals = compared.id.equals(id) && compared.title.equals(title) && compared.colorHex.equals(colorHex);
            // A null image url on the compared channel matches any image url here, so a.equals(b)
            // can differ from b.equals(a). Subscription, dirty state, last local update and
            // abbreviation are not compared.
            equals = equals && (compared.imageUrl != null && compared.imageUrl.equals(imageUrl) || compared.imageUrl == null) && compared.isMandatory == isMandatory && compared.priority == priority;
        }

        return equals;
    }

    //----------------------------------------
    //
    // Getters / Setters
    //
    //----------------------------------------

    public String getColorHex() {
        return colorHex;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Date getLastLocalUpdate() {
        return lastLocalUpdate;
    }

    public int getPriority() {
        return priority;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDirty() {
        return isDirty;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public void setDirty(boolean dirty) {
        isDirty = dirty;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLastLocalUpdate(Date lastLocalUpdate) {
        this.lastLocalUpdate = lastLocalUpdate;
    }

    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
