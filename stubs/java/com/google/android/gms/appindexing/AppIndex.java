/*
 * Part of the stand-in for Google Play services app indexing (com.google.android.gms, not
 * served). Nothing connects to Google: the client is built and never used for a call.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

/**
 * The app indexing API.
 */
public final class AppIndex {

    public static final Api API = new Api("AppIndex.API");

    private AppIndex() {
    }
}
