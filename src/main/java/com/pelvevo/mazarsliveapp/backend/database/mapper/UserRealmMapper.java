/*
 * Converts a user between its model and its Realm entity by copying the id, email, type, both
 * timestamps, and the newsletter and notification flags. Null input gives null output in both
 * directions.
 */
package com.pelvevo.mazarsliveapp.backend.database.mapper;

import com.pelvevo.mazarsliveapp.backend.database.entity.UserRealm;
import com.pelvevo.mazarsliveapp.backend.model.User;

public class UserRealmMapper implements Mapper<User, UserRealm> {


    @Override
    public User read(UserRealm model) {
        if (model == null)
            return null;
        final User user = new User();

        user.setId(model.getId());
        user.setEmail(model.getEmail());
        user.setType(model.getType());
        user.setUpdatedAt(model.getUpdatedAt());
        user.setCreatedAt(model.getCreatedAt());
        user.setHasNewsletter(model.isHasNewsletter());
        user.setHasNotification(model.isHasNotification());

        return user;
    }

    @Override
    public UserRealm write(User model) {
        if (model == null)
            return null;
        final UserRealm userRealm = new UserRealm();

        userRealm.setId(model.getId());
        userRealm.setEmail(model.getEmail());
        userRealm.setType(model.getType());
        userRealm.setUpdatedAt(model.getUpdatedAt());
        userRealm.setCreatedAt(model.getCreatedAt());
        userRealm.setHasNewsletter(model.isHasNewsletter());
        userRealm.setHasNotification(model.isHasNotification());

        return userRealm;
    }
}
