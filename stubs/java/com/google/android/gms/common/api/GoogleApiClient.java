/*
 * Part of the stand-in for Google Play services app indexing (com.google.android.gms, not
 * served). Nothing connects to Google: the client is built and never used for a call.
 */
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A client for the APIs it was built with.
 */
public class GoogleApiClient {

    private final List<Api> mApis;

    GoogleApiClient(List<Api> apis) {
        mApis = apis;
    }

    /** Collects the APIs of a client. */
    public static final class Builder {
        private final List<Api> mApis = new ArrayList<>();

        /**
         * The context is ignored here; the library's builder keeps it for the client it connects.
         */
        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            mApis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(new ArrayList<>(mApis));
        }
    }
}
