package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Stands in for lib_zxing's CodeUtils: hands a scanner layout to a CaptureFragment, and the
 * callback through which the scanner reports what it read.
 */
public class CodeUtils {
    public static final String LAYOUT_ID = "layout_id";

    /** The scanner screen's layout, which CaptureFragment inflates in place of its own. */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        if (captureFragment == null || layoutId == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
