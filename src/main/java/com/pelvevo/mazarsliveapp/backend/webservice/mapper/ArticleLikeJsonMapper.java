package com.pelvevo.mazarsliveapp.backend.webservice.mapper;

import com.pelvevo.mazarsliveapp.backend.model.ArticleLike;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticleUserLike;

/**
 * Maps one liker of an article. Null input gives null.
 */
public class ArticleLikeJsonMapper {

    public ArticleLike map(RArticleUserLike model) {
        if (model == null) return null;

        final ArticleLike articleLike = new ArticleLike();

        articleLike.setEmail(model.email);

        return articleLike;
    }
}
