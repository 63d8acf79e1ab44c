/*
 * Declares a checked exception type that carries no extra fields or constructors of its own.
 */
package com.pelvevo.mazarsliveapp.backend.webservice.util;

public class AlreadyExistException extends Exception {
}
