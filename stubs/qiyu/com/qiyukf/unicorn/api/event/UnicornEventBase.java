/* Stand-in for NetEase Qiyu customer service (com.qiyukf.unicorn), which is not served here: only the members the app calls. */
package com.qiyukf.unicorn.api.event;

import android.content.Context;

public interface UnicornEventBase<T> {
    void onEvent(T eventEntry, Context context, EventCallback<T> callback);

    boolean onDenyEvent(Context context, T eventEntry);
}
