/* Stand-in for NetEase Qiyu customer service (com.qiyukf.unicorn), which is not served here: only the members the app calls. */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
