/*
 * Date adapter for calendar dates only, with no time or zone.
 */
package com.pelvevo.mazarsliveapp.backend.webservice.adapter;

/**
 * Date adapter
 */
public class ShortDateAdapter extends DateAdapter
{
    public ShortDateAdapter(){
        super("yyyy-MM-dd");
    }
}
