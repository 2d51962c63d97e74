/*
 * Glide data fetcher that turns a data URI string into bytes: loadData strips everything up to the
 * first comma, Base64-decodes the rest and hands the bytes to the callback wrapped in a
 * ByteBuffer.
 */
package net.cydaren.iyd.utils;

import android.support.annotation.NonNull;
import android.util.Base64;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.nio.ByteBuffer;

public class Base64DataFetcher implements DataFetcher<ByteBuffer> {

    private final String data;

    @Override public void loadData(Priority priority,
                                   DataCallback<? super ByteBuffer> callback) {
        // Decoding runs on the calling thread and finishes before this returns, which is why
        // cleanup and cancel have nothing to do.
        callback.onDataReady(ByteBuffer.wrap(Base64.decode(getPayload(), android.util.Base64.DEFAULT)));
    }

    Base64DataFetcher(String data) {
        this.data = data;
    }

    @Override public void cleanup() {
        // do nothing
    }

    @Override public void cancel() {
        // do nothing
    }

    @NonNull
    @Override public Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }

    @NonNull
    @Override public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    /**
     * With no comma, indexOf returns -1, so substring(0) yields the whole string for decoding.
     */
    private String getPayload() {
        int commaIndex = data.indexOf(',');
        return data.substring(commaIndex + 1);
    }
}
