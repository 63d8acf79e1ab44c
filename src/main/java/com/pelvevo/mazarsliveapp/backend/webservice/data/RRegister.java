package com.pelvevo.mazarsliveapp.backend.webservice.data;

/**
 * Registration reply. Its content is not read: a successful reply is all the app needs.
 */
public class RRegister {
}
