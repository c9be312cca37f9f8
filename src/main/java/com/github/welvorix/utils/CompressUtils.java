package com.github.welvorix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shrinks photos before upload.
 */
public class CompressUtils {

    /** Longest side of the compressed picture, in pixels. */
    private static final int MAX_SIDE = 1920;
    /** Files up to this size are passed on as they are. */
    private static final long SMALL_FILE = 200 * 1024;
    private static final int JPEG_QUALITY = 80;

    /**
     * Compresses the image file on a worker thread into a JPEG in the cache folder: scaled down
     * by powers of two until its longest side is at most 1920 px, quality 80. The callback then
     * gets, on the main thread, a Message whose obj is the compressed File, or the original file
     * when it was already small or could not be decoded.
     */
    public static void compress(Context context, File file, Handler.Callback callback) {
        final File cacheDir = new File(context.getCacheDir(), "compress");
        final Handler handler = new Handler(Looper.getMainLooper(), callback);
        new Thread(() -> {
            File result = file;
            try {
                result = compressToFile(file, cacheDir);
            } catch (Exception e) {
                Log.e("CompressUtils", "compress failed: " + e);
            }
            Message message = handler.obtainMessage();
            message.obj = result;
            handler.sendMessage(message);
        }).start();
    }

    private static File compressToFile(File file, File cacheDir) throws Exception {
        if (file.length() <= SMALL_FILE) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return file;
        }
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file;
        }
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            bitmap.recycle();
            return file;
        }
        File out = new File(cacheDir, "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
        } finally {
            bitmap.recycle();
        }
        // a picture that does not get smaller is passed on as it was
        return out.length() > 0 && out.length() < file.length() ? out : file;
    }
}
