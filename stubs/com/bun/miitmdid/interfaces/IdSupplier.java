// Stand-in for the MSA OAID SDK (not available here): only the members this plug-in calls.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
