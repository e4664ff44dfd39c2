package app.scan.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.InputStream;

public class QrCodeDecoder {

    /**
     * 解析相册图片中的二维码
     *
     * @param context 上下文
     * @param uri     图片的Uri
     * @return 二维码信息；读不到图片或图片中没有二维码时返回null
     **/
    public static Result decode(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        Bitmap bitmap;
        // The stream is closed automatically. A null stream makes decodeStream return null, which
        // is handled below.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // The image is decoded at full size, so a large photo needs its full pixel memory.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        String text = BitmapDecoder.decode(bitmap);
        if (text == null) {
            return null;
        }
        // Raw bytes and result points are null, and the format is always QR_CODE.
        return new Result(text, null, null, BarcodeFormat.QR_CODE);
    }
}
