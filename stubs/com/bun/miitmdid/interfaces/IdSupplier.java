package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK (vendor code, not available): the ids a device reports.
 */
public interface IdSupplier {

    boolean isSupported();

    boolean isLimited();

    String getOAID();

    String getVAID();

    String getAAID();
}
