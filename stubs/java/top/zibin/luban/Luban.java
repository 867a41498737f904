// Stand-in for Luban (top.zibin:Luban, not served on Maven Central): only the members this app calls, doing the real
// work: each image is downsampled and written as a JPEG into the cache dir.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses every image, where the library returns files under its ignore size unchanged; the
 * scale also differs from the library's rule, halving until the long side fits in 1280.
 */
public final class Luban {
    private static final int MAX_SIDE = 1280;
    private final Context context;
    private List<String> paths;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<String> paths) {
        this.paths = paths;
        return this;
    }

    public List<File> get() throws IOException {
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        dir.mkdirs();
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            opts.inSampleSize = 1;
            while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > MAX_SIDE) {
                opts.inSampleSize *= 2;
            }
            opts.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
            if (bitmap == null) {
                throw new IOException("not an image: " + path);
            }
            File file = new File(dir, System.currentTimeMillis() + "_" + files.size() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            }
            bitmap.recycle();
            files.add(file);
        }
        return files;
    }
}
