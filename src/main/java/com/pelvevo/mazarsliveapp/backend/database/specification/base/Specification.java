package com.pelvevo.mazarsliveapp.backend.database.specification.base;

/**
 * This is a common supertype only and declares no methods of its own.
 */
public interface Specification {

    // Marker interface for Specifications
}
