/*
 * Reads one QR code or barcode from a bitmap, trying a QR-only pass first and a multi-format pass
 * as fallback, and returns its text or null.
 */
package app.scan.decode;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;

import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;

public class BitmapDecoder {

    /**
     * 传入Bitmap类型的图片并返回其中包含的二维码或条形码信息，<br/>
     * 一次只能返回一个二维码或条形码信息
     *
     * @param bitmap Bitmap类型图片
     * @return 返回二维码或条形码信息
     **/
    public static String decode(Bitmap bitmap) {
        // Declared outside the try so the catch block can reuse it for the second pass.
        RGBLuminanceSource source = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            System.out.println("图片的框：" + width);
            System.out.println("图片的高：" + height);
            // One int per pixel, for example 100 by 50 gives 5000 entries.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(width, height, pixels);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            // First pass looks only for a QR code, using the hybrid binarizer.
            Result result = new QRCodeReader().decode(binaryBitmap);
            result.getText();
            return result.getText();
        } catch (Exception e) {
            e.printStackTrace();
            // A null source means the failure came before the luminance source was built, so there
            // is nothing to retry with.
            if (source != null) {
                try {
                    BinaryBitmap binaryBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                    // Second pass uses the global histogram binarizer, and an empty hint map
                    // leaves MultiFormatReader on its default formats.
                    Result result = new MultiFormatReader().decode(binaryBitmap, new EnumMap<DecodeHintType, Object>(DecodeHintType.class));
                    return result.getText();
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }

            }
            // Reached when both passes fail.
            return null;
        }
    }
}
