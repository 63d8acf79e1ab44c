/*
 * Persists Channel models in Realm by supplying the Channel mapper to RealmRepository, which runs
 * every write in its own transaction and maps query results back to models. Deletion is routed
 * through an id query built by the channel specification factory.
 */
package com.pelvevo.mazarsliveapp.backend.database.repository;

import com.pelvevo.mazarsliveapp.backend.database.entity.ChannelRealm;
import com.pelvevo.mazarsliveapp.backend.database.mapper.ChannelRealmMapper;
import com.pelvevo.mazarsliveapp.backend.database.mapper.Mapper;
import com.pelvevo.mazarsliveapp.backend.database.repository.base.EntityAnnotation;
import com.pelvevo.mazarsliveapp.backend.database.repository.base.RealmRepository;
import com.pelvevo.mazarsliveapp.backend.database.specification.ChannelSpecificationFactory;
import com.pelvevo.mazarsliveapp.backend.model.Channel;

import io.realm.RealmConfiguration;

/**
 * Lets the inherited clear() find ChannelRealm as the class whose stored objects it deletes.
 */
@EntityAnnotation(entityClass = ChannelRealm.class)
public class ChannelRealmRepository extends RealmRepository<Channel, ChannelRealm>
{
    public ChannelRealmRepository(RealmConfiguration configuration)
    {
        super(configuration);
    }

    @Override
    protected Mapper<Channel, ChannelRealm> getMapper()
    {
        return new ChannelRealmMapper();
    }

    @Override
    public void delete(Channel entity)
    {
        // The id is passed in its string form; a channel with a null id throws here, before any
        // Realm is opened.
        delete(new ChannelSpecificationFactory().getByIdSpecification(entity.getId().toString()));
    }
}
