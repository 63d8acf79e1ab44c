/*
 * Stores an article's event in Realm (name, start and end dates, location) with plain accessors,
 * matching the model Event field for field.
 */
package com.pelvevo.mazarsliveapp.backend.database.entity;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Defines an article's event, linked from ArticleRealm.event. It has no primary key; lookups go
 * through name.
 */
public class EventRealm extends RealmObject {

    private String name;
    /**
     * Either date may be null, and this class does not tie the two together.
     */
    private Date startDate;
    private Date endDate;
    private String location;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
