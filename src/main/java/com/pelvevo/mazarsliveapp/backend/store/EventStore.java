/*
 * Gives read access to stored events. Each call builds a Realm-backed repository from the shared
 * RealmConfig configuration and runs a query built by EventSpecificationFactory. The writes
 * inherited from ObjectStore use this repository too.
 */
package com.pelvevo.mazarsliveapp.backend.store;

import com.pelvevo.mazarsliveapp.backend.database.RealmConfig;
import com.pelvevo.mazarsliveapp.backend.database.repository.EventRealmRepository;
import com.pelvevo.mazarsliveapp.backend.database.repository.base.Repository;
import com.pelvevo.mazarsliveapp.backend.database.specification.EventSpecificationFactory;
import com.pelvevo.mazarsliveapp.backend.model.Event;

import io.realm.RealmConfiguration;

import java.util.List;

public class EventStore extends ObjectStore<Event, String> {

    protected Repository<Event> getRepository() {
        RealmConfiguration configuration = RealmConfig.getInstance().getConfiguration();
        return new EventRealmRepository(configuration);
    }

    /**
     * Returns the first row matched by the id specification. It returns null when the query gives
     * null or no rows.
     */
    public Event findById(String id) {
        List<Event> events = getRepository().query(new EventSpecificationFactory().getByIdSpecification(id));
        if(events != null && events.size() > 0) {
            return events.get(0);
        }
        return null;
    }

    public List<Event> findAll() {
        return getRepository().query(new EventSpecificationFactory().getAllSpecification());
    }
}
