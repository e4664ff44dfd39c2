package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.fenleto.jcmsht.R;
import com.fenleto.jcmsht.common.api.URLs;
import com.fenleto.jcmsht.common.api.callback.IBaseCallback2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.image.transform.CircleTransform;
import app.image.transform.RoundedTransform;

public class ImageLoader {
    /**
     * Public and mutable, so reassigning these changes the placeholder and avatar used by every
     * later call that reads them.
     */
    public static int defaultPlaceholder = R.drawable.default_placeholder;
    public static int fallbackPlaceholder = R.drawable.default_placeholder;
    public static int defaultAvatar = R.mipmap.icon_default_head_jcm;
    // Picasso only holds targets weakly, so pending fetchBitmap targets are kept here until they finish.
    private static final Set<Target> pendingTargets = Collections.synchronizedSet(new HashSet<Target>());

    /**
     * When the URL is empty and placeholder is positive, the placeholder is shown without a
     * request. With placeholder 0, an empty URL continues and toFullUrl turns it into null. A
     * positive placeholder doubles as the error image, and 0 means neither is set.
     */
    public static void loadImage(String imageUrl, int placeholder, boolean isCircular, ImageView imageView) {
        if (TextUtils.isEmpty(imageUrl) && placeholder > 0) {
            imageView.setImageResource(placeholder);
            return;
        }
        imageUrl = toFullUrl(imageUrl);
        if (isCircular) {
            if (placeholder > 0) {
                Picasso.get().load(imageUrl).transform(new CircleTransform()).placeholder(placeholder).error(placeholder).into(imageView);
            } else {
                Picasso.get().load(imageUrl).transform(new CircleTransform()).into(imageView);
            }
        } else {
            if (placeholder > 0) {
                Picasso.get().load(imageUrl).placeholder(placeholder).error(placeholder).into(imageView);
            } else {
                Picasso
                        .get()
                        .load(imageUrl)
                        .into(imageView);
            }
        }
    }

    /**
     * Unlike loadImage, an empty URL always sets placeholder as a resource, so it must be a valid
     * id here. Only the non-circular branch resizes to x by y pixels and center-crops; the
     * circular branch ignores x and y.
     */
    private static void loadSized(String imageUrl, int placeholder, boolean isCircular, ImageView imageView, int x, int y) {
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageResource(placeholder);
            return;
        }

        imageUrl = toFullUrl(imageUrl);
        if (isCircular) {
            Picasso.get().load(imageUrl).transform(new CircleTransform()).placeholder(placeholder).error(placeholder).into(imageView);

        } else {
            Picasso
                    .get()
                    .load(imageUrl).resize(x, y).centerCrop().placeholder(placeholder)
                    .error(placeholder).into(imageView);
        }
    }

    /**
     * callback is attached only in the non-circular branch, so it is never called for a circular
     * load or an empty URL.
     */
    private static void loadWithListener(String imageUrl, int placeholder, boolean isCircular, ImageView imageView, Callback callback) {
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageResource(placeholder);
            return;
        }
        imageUrl = toFullUrl(imageUrl);
        if (isCircular) {
            Picasso.get().load(imageUrl).transform(new CircleTransform()).placeholder(placeholder).error(placeholder).into(imageView);

        } else {
            Picasso
                    .get()
                    .load(imageUrl).placeholder(placeholder).error(placeholder)
                    .into(imageView, callback);
        }
    }


    public static void loadDefault(String imageUrl, ImageView imageView) {
        loadWithPlaceholder(imageUrl, defaultPlaceholder, imageView);
    }

    public static void loadDefaultResized(String imageUrl, ImageView imageView, int width, int height) {
        loadResized(imageUrl, defaultPlaceholder, imageView, width, height);
    }

    /**
     * On success, the drawable now shown is read back as a Bitmap for callback. If the view holds
     * something other than a BitmapDrawable, the cast throws and the exception is only printed.
     * Errors are swallowed, so callback hears only about success, and an empty URL reaches Picasso
     * as null.
     */
    public static void loadBitmap(String imageUrl, ImageView imageView, IBaseCallback2<Bitmap> callback) {
        imageUrl = toFullUrl(imageUrl);
        Picasso
                .get()
                .load(imageUrl).placeholder(ImageLoader.defaultPlaceholder).error(ImageLoader.defaultPlaceholder)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        try {
                            BitmapDrawable bd = (BitmapDrawable) imageView.getDrawable();
                            Bitmap bitMap = bd.getBitmap();
                            if (callback != null) {
                                callback.onSucceed(bitMap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    public static void loadDefaultWithCallback(String imageUrl, ImageView imageView, Callback callback) {
        loadWithCallback(imageUrl, defaultPlaceholder, imageView, callback);
    }

    /**
     * An empty URL returns with no callback and no request. The target is registered before into()
     * so that its removal on load or failure always finds it.
     */
    public static void fetchBitmap(String imageUrl, IBaseCallback2<Bitmap> callback) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        imageUrl = toFullUrl(imageUrl);
        Target target = new Target() {
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                pendingTargets.remove(this);
                Log.e("ImageManger", "onBitmapFailed");
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                Log.e("ImageManger", "onPrepareLoad" + placeHolderDrawable);
            }

            @Override
            public void onBitmapLoaded(Bitmap loadedBitmap, Picasso.LoadedFrom from) {
                pendingTargets.remove(this);
                Log.e("ImageManger", "onBitmapLoaded");
                if (callback != null) {
                    callback.onSucceed(loadedBitmap);
                }
            }
        };
        pendingTargets.add(target);
        Picasso.get().load(imageUrl).into(target);
    }

    private static String toFullUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        if (startsWithAny(imageUrl, new String[]{"http", "https", "file://", "content://", "assets://", "drawable://"})) {
            return imageUrl;
        }
        // 如果是本地路径，则加上 file://
        if (new File(imageUrl).exists()) {
            return "file://" + imageUrl;
        }

        // 否则作为远程路径处理
        return URLs.ServerUrl_user + imageUrl;
    }


    public static void loadWithPlaceholder(String imageUrl, int placeholder, ImageView imageView) {
        loadImage(imageUrl, placeholder, false, imageView);
    }

    public static void loadResized(String imageUrl, int placeholder, ImageView imageView, int width, int height) {
        loadSized(imageUrl, placeholder, false, imageView, width, height);
    }

    public static void loadWithCallback(String imageUrl, int placeholder, ImageView imageView, Callback callback) {
        loadWithListener(imageUrl, placeholder, false, imageView, callback);
    }


    /**
     * size serves as the resource id for the empty-URL case, the placeholder and the error image.
     * When size is 0, an empty URL still goes to Picasso. RoundedTransform is applied to the
     * loaded image.
     */
    public static void loadWithFallback(int size, String imageUrl, ImageView imageView) {
        if (TextUtils.isEmpty(imageUrl) && size > 0) {
            imageView.setImageResource(size);
            return;
        }
        Picasso
                .get()
                .load(imageUrl).transform(new RoundedTransform()).placeholder(size).error(size)
                .into(imageView);
    }

    public static void loadAvatar(String imageUrl, ImageView imageView) {
        loadImage(imageUrl, defaultAvatar, true, imageView);
    }

    /**
     * Glide ties the request to the lifecycle of context. CenterCrop runs before RoundedCorners,
     * so the cornerRadius pixel rounding applies to the already cropped image.
     */
    public static void loadWithGlide(Context context, String imageUrl, int cornerRadius, ImageView imageView) {
        Glide
                .with(context)
                .load(imageUrl)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(cornerRadius)))
                .placeholder(R.drawable.default_placeholder)
                .into(imageView);
    }

    public static void loadImage(String imageUrl, int placeholder, ImageView imageView) {
        loadWithPlaceholder(imageUrl, placeholder, imageView);
    }

    /**
     * This two-argument overload and load both bypass the memory cache, unlike the loadImage
     * overloads that take a placeholder.
     */
    public static void loadImage(String imageUrl, ImageView imageView) {
        loadWithoutCache(imageUrl, imageView);
    }

    public static void load(String imageUrl, ImageView imageView) {
        loadWithoutCache(imageUrl, imageView);
    }

    /**
     * MemoryPolicy.NO_CACHE makes Picasso skip its memory-cache lookup, so the image is loaded
     * again on every call; no placeholder or error image is set.
     */
    public static void loadWithoutCache(String imageUrl, final ImageView imageView) {
        imageUrl = toFullUrl(imageUrl);
        Picasso
                .get()
                .load(imageUrl)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(imageView);
    }

    /**
     * Returns false for a null source or prefix array; matching is case-sensitive and returns at
     * the first hit.
     */
    private static boolean startsWithAny(String source, String[] prefixes) {
        if (source == null) return false;
        if (prefixes == null) return false;
        for (String prefix : prefixes) {
            if (source.startsWith(prefix)) return true;
        }
        return false;
    }

}
