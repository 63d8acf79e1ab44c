/*
 * Model subtype with no fields or behavior of its own.
 */
package com.pelvevo.mazarsliveapp.backend.model;

public class Register extends Model {
}
