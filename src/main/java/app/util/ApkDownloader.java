package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the app's update package. Blocking: call it off the main thread.
 */
public class ApkDownloader {

    public interface DownloadProgressListener {
        void onProgress(int progress);
    }

    /** Returns the downloaded file, or null when the download fails. */
    public static File download(Context context, String url, DownloadProgressListener listener) {
        // The external files folder can be null when shared storage is unavailable, so the
        // internal cache folder is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // A fixed name, so each download overwrites the package from the one before.
        File file = new File(dir, "update.apk");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // This is -1 when the server sends no length; then no progress is reported.
            long total = connection.getContentLength();
            long done = 0;
            int lastProgress = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0 && listener != null) {
                        // Long arithmetic keeps done * 100 from overflowing on large files. For
                        // example, 4,096 of 8,192 bytes gives 50.
                        int progress = (int) (done * 100 / total);
                        // Reports only when the whole percentage changes, so the listener is
                        // called at most 101 times.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            listener.onProgress(progress);
                        }
                    }
                }
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partly written file so it is not taken for a whole package.
            file.delete();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
