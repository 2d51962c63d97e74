/*
 * Glide model loader that claims string models beginning with "data:" and serves them through
 * Base64DataFetcher, using the whole string as the cache key.
 */
package net.cydaren.iyd.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.nio.ByteBuffer;

public final class Base64ModelLoader implements ModelLoader<String, ByteBuffer> {

    @Nullable
    @Override
    public LoadData<ByteBuffer> buildLoadData(@NonNull String model, int width,
                                              int height, @NonNull Options options) {
        // Width, height and options are ignored; the full URI string alone identifies the decoded
        // bytes.
        return new LoadData<>(new ObjectKey(model), new Base64DataFetcher(model));
    }

    @Override
    public boolean handles(@NonNull String model) {
        return model.startsWith("data:");
    }
}
