// Stands in for the Tencent Cloud Huiyan OCR SDK's capture screen (see WbCloudOcrSDK): instead of
// the camera, the user picks the card's picture; a copy of it is handed back to the SDK.
package com.tencent.cloud.huiyansdkocr.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CaptureActivity extends Activity {
    private static final int PICK_PICTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String picture = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            picture = copy(data.getData());
        }
        finish();
        WbCloudOcrSDK.getInstance().onCaptured(picture);
    }

    /** The picked picture as a file of this app's (its name keeps the picture's extension). */
    private String copy(Uri picture) {
        String name = picture.getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        File file = new File(getCacheDir(), "ocr_" + System.currentTimeMillis() + (dot < 0 ? ".jpg" : name.substring(dot)));
        try (InputStream in = getContentResolver().openInputStream(picture);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
