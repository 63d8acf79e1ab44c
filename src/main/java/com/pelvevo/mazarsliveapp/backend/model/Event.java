/*
 * Carries the event an article announces, as Gson parses it from the API: its name, start and end
 * dates and location.
 */
package com.pelvevo.mazarsliveapp.backend.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * An event announced by an article, which the user can add to the calendar.
 */
public class Event extends Model {

    private String name;
    /**
     * Read as a Date, so the text in start_date and end_date must match the date handling on the
     * Gson instance, such as the FullDateAdapter that SyncProcess registers for the demo data.
     */
    @SerializedName("start_date")
    private Date startDate;
    @SerializedName("end_date")
    private Date endDate;
    private String location;

    public Event() {
    }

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
