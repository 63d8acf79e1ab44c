/*
 * Two-way converter: read maps B to A, write maps A to B.
 */
package com.pelvevo.mazarsliveapp.backend.database.mapper;

public interface Mapper<A, B> {

    A read(B model);

    B write(A model);

}
