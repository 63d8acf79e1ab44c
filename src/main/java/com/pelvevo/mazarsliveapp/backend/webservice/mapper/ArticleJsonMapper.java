package com.pelvevo.mazarsliveapp.backend.webservice.mapper;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticle;

/**
 * Maps an article of a list: no body, with the like count and the user's states, which the server
 * has confirmed, so no dirty flag is set. Null input gives null.
 */
public class ArticleJsonMapper {

    public Article map(RArticle model) {
        if (model == null) return null;

        final Article article = new ArticleLiteJsonMapper().map(model);

        article.setLikes(model.likes);
        article.setLiked(model.isLiked);
        article.setBookmarked(model.isBookmarked);
        article.setViewed(model.isViewed);
        article.setOpened(model.isOpened);

        return article;
    }
}
