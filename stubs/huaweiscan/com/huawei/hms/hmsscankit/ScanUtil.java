package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

/**
 * Stands in for Huawei Scan Kit's ScanUtil: decodeWithBitmap finds the code in a picture with
 * zxing core, as the kit's own recogniser would.
 */
public class ScanUtil {

    /** The code found in the bitmap (one at most), or none. */
    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        // This stub ignores the context and options and tries every format zxing core knows.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new HmsScan[] {new HmsScan(new MultiFormatReader().decode(image).getText())};
        } catch (NotFoundException e) {
            return new HmsScan[0];
        }
    }
}
