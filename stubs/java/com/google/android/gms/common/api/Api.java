/*
 * Part of the stand-in for Google Play services app indexing (com.google.android.gms, not
 * served). Nothing connects to Google: the client is built and never used for a call.
 */
package com.google.android.gms.common.api;

/**
 * A Play services API that a client can be built with.
 */
public final class Api {

    private final String mName;

    public Api(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return "Api[" + mName + "]";
    }
}
