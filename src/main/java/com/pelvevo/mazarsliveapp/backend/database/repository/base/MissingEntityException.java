/*
 * Signals that a repository class lacks EntityAnnotation.
 */
package com.pelvevo.mazarsliveapp.backend.database.repository.base;

public class MissingEntityException extends Exception
{
    public MissingEntityException()
    {
        super("Missing entity annotation for repository");
    }
}
