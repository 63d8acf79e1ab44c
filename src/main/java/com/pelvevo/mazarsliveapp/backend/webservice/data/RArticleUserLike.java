package com.pelvevo.mazarsliveapp.backend.webservice.data;

/**
 * One user who likes an article.
 */
public class RArticleUserLike {

    public String email;
}
