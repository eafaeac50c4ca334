/*
 * Created once per image with a URL, given a callback, then executed. doInBackground copies the
 * stream to a cache file, and onPostExecute reports the path on the main thread.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads an image into the cache folder and hands its path to callback; an empty or failing
 * URL gives onResult(false, null).
 */
public class ImageLoadTask extends AsyncTask<Void, Void, String> {
    public final File cacheDir;
    public final String url;
    public ImageLoadCallback callback;

    public ImageLoadTask(Context context, String url) {
        this.cacheDir = context.getCacheDir();
        this.url = url;
    }

    @Override
    public String doInBackground(Void... voids) {
        try {
            // The file name comes from the URL's hash, so the same URL overwrites one file. A null
            // url throws here, and the method returns null.
            File file = new File(cacheDir, "gr_" + Integer.toHexString(url.hashCode()));
            // try-with-resources closes both streams even when the copy fails halfway.
            try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(file)) {
                // Copies in 4 KB chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onPostExecute(String path) {
        // Without a callback the download still happens, but no one is told of the result.
        if (callback != null) {
            callback.onResult(path != null, path);
        }
    }

    public interface ImageLoadCallback {
        void onResult(boolean success, String imagePath);
    }
}
