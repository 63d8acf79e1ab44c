/*
 * Date adapter using full timestamps with time and numeric zone offset.
 */
package com.pelvevo.mazarsliveapp.backend.webservice.adapter;

public class FullDateAdapter extends DateAdapter
{
    public FullDateAdapter() {
        super("yyyy-MM-dd'T'HH:mm:ssZ");
    }
}
