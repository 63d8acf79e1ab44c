/*
 * Handles Event models in Realm via RealmRepository, which opens a Realm per call and maps objects
 * with the Event mapper returned here. The annotation names EventRealm for clear(), and delete
 * builds a query from the event's name.
 */
package com.pelvevo.mazarsliveapp.backend.database.repository;

import com.pelvevo.mazarsliveapp.backend.database.entity.EventRealm;
import com.pelvevo.mazarsliveapp.backend.database.mapper.EventRealmMapper;
import com.pelvevo.mazarsliveapp.backend.database.mapper.Mapper;
import com.pelvevo.mazarsliveapp.backend.database.repository.base.EntityAnnotation;
import com.pelvevo.mazarsliveapp.backend.database.repository.base.RealmRepository;
import com.pelvevo.mazarsliveapp.backend.database.specification.EventSpecificationFactory;
import com.pelvevo.mazarsliveapp.backend.model.Event;

import io.realm.RealmConfiguration;

@EntityAnnotation(entityClass = EventRealm.class)
public class EventRealmRepository extends RealmRepository<Event, EventRealm>
{
    public EventRealmRepository(RealmConfiguration configuration)
    {
        super(configuration);
    }

    @Override
    protected Mapper<Event, EventRealm> getMapper()
    {
        return new EventRealmMapper();
    }

    @Override
    public void delete(Event entity)
    {
        // The event's name is handed to the by-id specification; the rest of the event plays no
        // part in choosing what is deleted.
        delete(new EventSpecificationFactory().getByIdSpecification(entity.getName()));
    }
}
