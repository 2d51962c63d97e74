/*
 * Glide factory that supplies a new Base64ModelLoader; the loader depends on no other loaders, so
 * the multi-factory argument goes unused and teardown has nothing to release.
 */
package net.cydaren.iyd.utils;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.nio.ByteBuffer;

public class Base64ModelLoaderFactory
        implements ModelLoaderFactory<String, ByteBuffer> {

    @NonNull
    @Override public ModelLoader<String, ByteBuffer> build(MultiModelLoaderFactory unused) {
        return new Base64ModelLoader();
    }

    @Override public void teardown() {
        // do nothing
    }
}
