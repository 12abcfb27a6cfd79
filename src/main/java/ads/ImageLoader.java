package ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Keeps the images of the ads in the cache directory, one file a URL.
 */
public class ImageLoader {

    public static void load(final Context context, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(context, url);
                } catch (IOException e) {
                    Logger.log("Image Load Failed:" + url + " " + e.getMessage(), "GameAD");
                }
            }
        }).start();
    }

    /**
     * The cached image, or null while it is not there.
     */
    public static Bitmap get(Context context, String url) {
        File file = cacheFile(context, url);
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * Copies what the URL serves into its cache file. The copy is renamed only once complete, so
     * get() never reads half a file.
     */
    static File fetch(Context context, String url) throws IOException {
        File file = cacheFile(context, url);
        File part = new File(file.getPath() + ".part");
        InputStream in = new URL(url).openStream();
        try {
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        if (!part.renameTo(file)) {
            throw new IOException("cannot write " + file);
        }
        return file;
    }

    private static File cacheFile(Context context, String url) {
        return new File(context.getCacheDir(), "img_" + Integer.toHexString(url.hashCode()));
    }
}
