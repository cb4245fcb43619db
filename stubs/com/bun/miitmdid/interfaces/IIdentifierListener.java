package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK (vendor code, not available): told the device's ids.
 */
public interface IIdentifierListener {

    void onSupport(IdSupplier supplier);
}
