/*
 * Manages User models in Realm by providing RealmRepository with the User mapper and a delete that
 * queries by the user's id; transactions and conversions come from the base class.
 */
package com.pelvevo.mazarsliveapp.backend.database.repository;

import com.pelvevo.mazarsliveapp.backend.database.entity.UserRealm;
import com.pelvevo.mazarsliveapp.backend.database.mapper.Mapper;
import com.pelvevo.mazarsliveapp.backend.database.mapper.UserRealmMapper;
import com.pelvevo.mazarsliveapp.backend.database.repository.base.EntityAnnotation;
import com.pelvevo.mazarsliveapp.backend.database.repository.base.RealmRepository;
import com.pelvevo.mazarsliveapp.backend.database.specification.UserSpecificationFactory;
import com.pelvevo.mazarsliveapp.backend.model.User;

import io.realm.RealmConfiguration;

/**
 * clear() in the base class reads this annotation to know it should delete every UserRealm object.
 */
@EntityAnnotation(entityClass = UserRealm.class)
public class UserRealmRepository extends RealmRepository<User, UserRealm>
{
    public UserRealmRepository(RealmConfiguration configuration)
    {
        super(configuration);
    }

    @Override
    protected Mapper<User, UserRealm> getMapper()
    {
        return new UserRealmMapper();
    }

    @Override
    public void delete(User entity)
    {
        // Deletes by an id query instead of by the passed object itself, so only the id of the
        // given user matters.
        delete(new UserSpecificationFactory().getByIdSpecification(entity.getId()));
    }
}
