/*
 * Measures the soft keyboard's height for one activity as the gap between the root view's height
 * and the bottom of the visible window frame, less the navigation bar. Each positive reading is
 * stored in private SharedPreferences, so getSavedSoftInputHeight returns the last one, or 0
 * before any. isSoftInputVisible measures afresh, so each check can also update the saved value.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardHelper {

    private static final String TAG = "KeyboardUtils";
    private static final String SOFT_INPUT_HEIGHT_KEY = "soft_input_height";
    private SharedPreferences preferences;
    private InputMethodManager inputMethodManager;
    private Activity activity;

    public KeyboardHelper(Activity activity) {
        this.activity = activity;
        preferences = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * The bar height is the real display height minus the usable height from getMetrics, e.g. 2340
     * real and 2214 usable give 126; it is 0 when they match.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getNavigationBarHeight() {
        int usableHeight = 0;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        //获取当前屏幕的真实高度
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    public int getSavedSoftInputHeight() {
        return preferences.getInt(SOFT_INPUT_HEIGHT_KEY, 0);
    }

    public int getSoftInputHeight() {
        Rect r = new Rect();

        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // 获取屏幕的高度
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        // 计算输入法的高度
        int softInputHeight = screenHeight - r.bottom;

        // The navigation bar is subtracted only on API 20 and up. A negative result is logged but
        // still returned, and only positive values overwrite the saved height.
        if (Build.VERSION.SDK_INT >= 20) {
            // 扣除导航栏高度
            softInputHeight = softInputHeight - getNavigationBarHeight();
        }
        if (softInputHeight < 0) {
            Log.w("TAG", "EmotionKeyboard--Warning: value of softInputHeight is below zero!");
        }
        if (softInputHeight > 0) {
            preferences.edit().putInt(SOFT_INPUT_HEIGHT_KEY, softInputHeight).apply();
        }
        return softInputHeight;
    }

    public void hideSoftInput(EditText editText) {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public boolean isSoftInputVisible() {
        return getSoftInputHeight() != 0;
    }

    /**
     * Focus is requested first and showSoftInput is posted to the view's message queue, so the
     * call runs after the focus change is handled.
     */
    public void showSoftInput2(final EditText editText) {
        editText.requestFocus();
        editText.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(editText, 0);
            }
        });
    }
}
