/*
 * Carries one contact as the API sends it inside an article, parsed by Gson into the list
 * RArticleLite.contacts. Its fields match ContactRealm one for one.
 */
package com.pelvevo.mazarsliveapp.backend.model;

import com.google.gson.annotations.SerializedName;

/**
 * A contact person shown with an article.
 */
public class Contact extends Model {

    /**
     * Every field is an optional string, and a key missing from the JSON leaves its field null.
     */
    private String name;
    private String work;
    private String location;
    private String phone;
    private String picture;
    @SerializedName("profile_url")
    private String profileUrl;

    public Contact() {
    }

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
