package com.pelvevo.mazarsliveapp.backend.webservice.data;

/**
 * Number of users who like an article.
 */
public class RArticleLikes {

    public int likes;
}
