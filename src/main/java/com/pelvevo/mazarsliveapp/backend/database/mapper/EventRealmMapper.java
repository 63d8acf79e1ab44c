/*
 * Copies an event's name, start date, end date and location between the model and its Realm
 * entity, and returns null for null input.
 */
package com.pelvevo.mazarsliveapp.backend.database.mapper;

import com.pelvevo.mazarsliveapp.backend.database.entity.EventRealm;
import com.pelvevo.mazarsliveapp.backend.model.Event;

public class EventRealmMapper implements Mapper<Event, EventRealm> {


    @Override
    public Event read(EventRealm model) {
        if (model == null) return null;

        final Event event = new Event();

        event.setName(model.getName());
        event.setStartDate(model.getStartDate());
        event.setEndDate(model.getEndDate());
        event.setLocation(model.getLocation());

        return event;
    }

    @Override
    public EventRealm write(Event model) {
        if (model == null) return null;

        final EventRealm eventRealm = new EventRealm();

        eventRealm.setName(model.getName());
        eventRealm.setStartDate(model.getStartDate());
        eventRealm.setEndDate(model.getEndDate());
        eventRealm.setLocation(model.getLocation());

        return eventRealm;
    }

}
