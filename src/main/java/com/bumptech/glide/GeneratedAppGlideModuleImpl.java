package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.zalratec.lockscreen.locker.widget.ImageRequestManager;

import java.util.Collections;
import java.util.Set;

// Stands in for the class Glide's annotation processor would generate for this app.
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * Glide creates this reflectively through the no-argument constructor.
     */
    GeneratedAppGlideModuleImpl() {
    }

    /**
     * Kept on, so the GlideModule declared in the manifest (GlideConfiguration) is still applied.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return true;
    }

    /**
     * Empty set, so no module found by manifest parsing is excluded.
     */
    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    /**
     * Makes Glide.with(...) hand out ImageRequestManager, which ImageLoader casts to.
     */
    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                    @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // A new manager per call; returning a plain RequestManager here would make the
                // cast in ImageLoader fail.
                return new ImageRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
