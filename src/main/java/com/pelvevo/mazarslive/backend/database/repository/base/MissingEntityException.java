/*
 * Checked error raised when a repository class carries no EntityAnnotation.
 */
package com.pelvevo.mazarslive.backend.database.repository.base;

public class MissingEntityException extends Exception {
    public MissingEntityException() {
        super("Missing entity annotation for repository");
    }
}
