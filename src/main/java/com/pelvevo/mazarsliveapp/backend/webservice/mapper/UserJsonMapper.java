/*
 * Builds a new User from an RUser with one setter per field, converting and defaulting nothing.
 */
package com.pelvevo.mazarsliveapp.backend.webservice.mapper;

import com.pelvevo.mazarsliveapp.backend.model.User;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RUser;

/**
 * Maps the user field by field. Null input gives null.
 */
public class UserJsonMapper {

    public User map(RUser model) {
        if (model == null) return null;

        final User user = new User();

        // Unlike the article and channel mappers, no local update time is stamped here.
        user.setId(model.id);
        user.setEmail(model.email);
        user.setType(model.type);
        user.setCreatedAt(model.createdAt);
        user.setUpdatedAt(model.updatedAt);
        user.setHasNewsletter(model.hasNewsletter);
        user.setHasNotification(model.hasNotification);

        return user;
    }
}
