package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * Loads the chat service's images with Glide.
 */
public class AsyncImageLoader implements UnicornImageLoader {
    private final Context context;

    public AsyncImageLoader(Context context) {
        // Only the application context is kept, so Glide requests follow the application's
        // lifecycle rather than a screen's, and no activity is held.
        this.context = context.getApplicationContext();
    }

    /** Only what Glide already holds in its cache; null otherwise. Blocks, so not on the main thread. */
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        try {
            // A width or height of zero or less asks for SIZE_ORIGINAL on that side. Any
            // exception, including a cache miss or an interrupted wait, returns null.
            return Glide.with(context).asBitmap().load(uri).onlyRetrieveFromCache(true)
                    .submit(width > 0 ? width : CustomTarget.SIZE_ORIGINAL, height > 0 ? height : CustomTarget.SIZE_ORIGINAL)
                    .get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void loadImage(String uri, int width, int height, ImageLoaderListener listener) {
        // Glide delivers these target callbacks on the main thread.
        Glide.with(context).asBitmap().load(uri)
                .into(new CustomTarget<Bitmap>(width > 0 ? width : CustomTarget.SIZE_ORIGINAL, height > 0 ? height : CustomTarget.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // With a null listener the loaded bitmap is simply dropped.
                        if (listener != null) {
                            listener.onLoadComplete(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (listener != null) {
                            // The failure is always reported with null, so the listener gets no
                            // cause.
                            listener.onLoadFailed(null);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }
}
