package com.pelvevo.mazarsliveapp.backend.model;

/**
 * A user who liked an article, known by email. Not stored locally.
 */
public class ArticleLike extends Model {

    private String email;

    public ArticleLike() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
