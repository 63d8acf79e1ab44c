/*
 * Stores one contact of an article in Realm: name, job, location, phone, picture and profile link,
 * all as nullable strings with plain accessors. Its fields match the model Contact one for one.
 */
package com.pelvevo.mazarsliveapp.backend.database.entity;

import io.realm.RealmObject;

/**
 * Defines an article's contact, linked from ArticleRealm.contacts. It has no primary key, so each
 * write stores a new row; lookups go through name.
 */
public class ContactRealm extends RealmObject {

    /**
     * Nothing makes name unique, so two rows may carry the same name.
     */
    private String name;
    private String work;
    private String location;
    private String phone;
    private String picture;
    /**
     * The model Contact reads this value from the JSON key profile_url, but the Realm column keeps
     * the Java name profileUrl.
     */
    private String profileUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }
}
