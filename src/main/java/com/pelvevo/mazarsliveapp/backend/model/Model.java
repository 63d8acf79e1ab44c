/*
 * Empty base type for models; its package-private constructor limits subclasses to this package.
 */
package com.pelvevo.mazarsliveapp.backend.model;

public class Model {

    Model() {
    }
}
