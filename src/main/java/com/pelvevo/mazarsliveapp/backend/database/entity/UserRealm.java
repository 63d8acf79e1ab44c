/*
 * Stores the user's record in Realm: id, email, account type, server creation and update times,
 * and the newsletter and notification choices. It has plain accessors only and holds the same
 * fields as the model User and the API reply RUser.
 */
package com.pelvevo.mazarsliveapp.backend.database.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Defines the user. Queries use the field names id and email.
 */
public class UserRealm extends RealmObject {

    @PrimaryKey
    private String id;
    private String email;
    /**
     * Kept as the raw string; no value of it is interpreted here.
     */
    private String type;
    private Date createdAt;
    private Date updatedAt;
    /**
     * The accessors keep the has prefix (isHasNewsletter), and a row stored without a value for
     * either flag reads false.
     */
    private boolean hasNewsletter;
    private boolean hasNotification;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean isHasNewsletter() {
        return hasNewsletter;
    }

    public void setHasNewsletter(boolean hasNewsletter) {
        this.hasNewsletter = hasNewsletter;
    }

    public boolean isHasNotification() {
        return hasNotification;
    }

    public void setHasNotification(boolean hasNotification) {
        this.hasNotification = hasNotification;
    }
}
