// Stand-in for zxing-library (com.uuzuche.lib_zxing): the capture screen. There is no camera here: its frame is the
// image file named by the Java system property "zxing.camera.image", decoded with ZXing's core library. A code read
// answers RESULT_OK with its text and closes the screen; otherwise the screen answers a failed analysis when it closes.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CaptureActivity extends Activity {

    /** The system property naming the image file that stands for the camera's frame. */
    private static final String CAMERA_IMAGE = "zxing.camera.image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = read(System.getProperty(CAMERA_IMAGE, ""));
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS).putExtra(CodeUtils.RESULT_STRING, text));
            finish();
            return;
        }
        setResult(RESULT_CANCELED, new Intent().putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED));
    }

    /** The text of the code in the image file, or null when there is no file or no code in it. */
    private static String read(String path) {
        Bitmap frame;
        try (InputStream in = new FileInputStream(path)) {
            frame = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (frame == null) {
            return null;
        }
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
