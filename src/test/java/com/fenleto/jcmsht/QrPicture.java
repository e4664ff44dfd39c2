package com.fenleto.jcmsht;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/** A picture of a QR code, as a phone's album would have it (what a user picks to scan). */
public final class QrPicture {

    /** A PNG of the QR code holding text. */
    public static byte[] png(String text) {
        try {
            // A 240 by 240 matrix, so each of its cells maps to one pixel of the image below.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    // Set cells are black and the rest white, the contrast a scanner expects.
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            // Wrapped so callers need not declare the checked exceptions of encoding and writing.
            throw new AssertionError(e);
        }
    }

    /** On the scan screen whose album the user opened: picks the picture of the QR code holding text. */
    public static void pickFromAlbum(Activity scanner, String text) {
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        // The scan screen must open the album with ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The text is part of the URI, so each code picked gets its own content address.
        Uri picture = Uri.parse("content://media/external/images/media/" + text);
        byte[] png = png(text);
        // The supplier gives a fresh stream on every open, so the picture can be read more than
        // once.
        shadowOf(scanner.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png));
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
    }

    private QrPicture() {
    }
}
