package com.fenleto.jcmsht;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The README's start: launches the app from SplashActivity under Robolectric with the backend
 * stand-in running (Backend points the server and key settings at it), prints the texts the screen
 * shows and saves a picture of it in target/start.png. Its name keeps it out of the test run:
 * {@code mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        // The backend starts before SplashActivity, so the splash screen's first requests reach
        // it.
        System.out.println("Backend stand-in: " + Backend.start().baseUrl());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        // Runs 5000 ms of app time before the screen is read.
        Await.settle(5000); // lets the first replies arrive
        View screen = splash.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing is printed and drawn; a closed one is ignored.
        View over = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;

        System.out.println("The screen (" + splash.getClass().getSimpleName() + ") shows:");
        printTexts(screen);
        if (over != null) {
            System.out.println("and over it a dialog:");
            printTexts(over);
        }
        File png = new File("target/start.png");
        // Creates target/ if needed; PNG is lossless, so the quality of 100 has no effect.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            draw(screen, over).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    /** The screen's window, with a dialog's window drawn centred over it. */
    private static Bitmap draw(View screen, View over) {
        // The picture is always 1080×1920, because the screen is laid out to exactly that size
        // whatever display Robolectric reports.
        int width = 1080;
        int height = 1920;
        measure(screen, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (over != null) {
            // Darkens the screen with black at alpha 0x80, which is 128 of 255 or about half.
            canvas.drawARGB(0x80, 0, 0, 0);
            // The dialog is allowed up to 90% of the width, 1080 * 9 / 10 = 972 px, and up to the
            // full height.
            over.measure(View.MeasureSpec.makeMeasureSpec(width * 9 / 10, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            over.layout(0, 0, over.getMeasuredWidth(), over.getMeasuredHeight());
            // Centres the dialog: a 972×600 dialog is drawn at (54, 660).
            canvas.translate((width - over.getMeasuredWidth()) / 2f, (height - over.getMeasuredHeight()) / 2f);
            over.draw(canvas);
        }
        return bitmap;
    }

    private static void measure(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }
}
