/*
 * Collects static image helpers: a bottom-anchored dialog that checks a permission and then
 * launches the camera or the gallery picker from an activity or a fragment, plus routines that
 * turn a picked URI into a file path, save a Bitmap as a JPEG, fetch a Bitmap from a URL and
 * shrink an image file. Before starting a capture, the camera path writes its planned output file
 * into the shared static photoPath, so the result handler for request code TAKE_PHOTO reads the
 * image from there. A CHOOSE_PHOTO result carries a URI that handleImage can resolve. Camera files
 * go under Constant22.photo_path and are named with a millisecond timestamp.
 */
package com.github.welvorix.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.github.welvorix.mvp.Constant22;
import com.github.welvorix.mvp.base.TakePhotoDialog;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Objects;

/**
 * 图片相关工具类
 */
public class PhotoUtils {
    /**
     * Request codes for startActivityForResult; the dialog callback's which value is compared with
     * these same constants to choose camera or gallery.
     */
    public static final int TAKE_PHOTO = 1;// 拍照
    public static final int CHOOSE_PHOTO = 2;// 相册
    public static final String TAG = "PhotoUtils";
    /**
     * Path of the most recent camera output file, set just before each capture starts; it is
     * static and shared, so starting another capture replaces it.
     */
    public static String photoPath;


    /**
     * 保存图片并返回文件路径
     *
     * @param bitmap 要保存的Bitmap
     */
    public static String getFilePath(Bitmap bitmap, Activity activity) {
        // The bitmap is encoded in full into memory at quality 100 and then copied to the file;
        // the name is the current time in milliseconds, so two calls in the same millisecond
        // target the same file.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        String date = System.currentTimeMillis() + ".jpg";
        File file = new File(Constant22.photo_path + "/" + date);
        // Logged before writing, when the length is still 0 for a file that does not exist yet.
        LogUtils.debug(TAG, "totalSpace:" + file.length());
        FileOutputStream outputStream = null;
        ByteArrayInputStream bais = null;
        try {
            // With write permission the file is created first; otherwise a permission request is
            // started and the code goes on to open the stream anyway, leaving FileOutputStream to
            // create the file.
            if (PermissionUtils.checkPermission(ContextUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // 在SDCard创建文件
                file.createNewFile();
            } else {
                PermissionUtils.requestSdcardPermission(activity);
            }
            // 创建FileOutputStream对象
            outputStream = new FileOutputStream(file);
            // 将byteArrayOutputStream生成新的字节数组
            byte[] byt = baos.toByteArray();
            // 创建一个以字节数组为数据源的字节输入流
            bais = new ByteArrayInputStream(byt);
            // 创建存储字节数组的内存大小
            byte buf[] = new byte[1024 * 100];
            // 创建搜索标记
            int index;
            // 通过循环将读取的字节数组写入到输出流
            while ((index = bais.read(buf)) != -1) {
                // Copies in 100 KB chunks until read returns -1 at the end of the in-memory array.
                outputStream.write(buf, 0, index);
            }
            // 关闭流
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a missing directory or a denied write, yields null instead of
            // a path.
            return null;
        }

        LogUtils.debug(TAG, "totalSpace:" + file.length());
        // 返回文件的绝对路径
        return file.getAbsolutePath();
    }

    /**
     * 拍照/选择图片的弹出对话框
     */
    public static void showTakePhotoDialog(final Activity activity, String type) {
        final TakePhotoDialog takePhotoDialog = new TakePhotoDialog(activity, type);
        // The dialog reports the user's choice as which; the camera needs CAMERA permission and
        // the gallery needs READ_EXTERNAL_STORAGE, and when one is missing only a permission
        // request is made, so the user must choose again after granting it.
        takePhotoDialog.setDealPhoto(which -> {
            if (which == TAKE_PHOTO) {
                if (PermissionUtils.checkPermission(activity, Manifest.permission.CAMERA)) {
                    takePhoto(activity);
                } else {
                    PermissionUtils.requestCameraPermission(activity);
                }
            } else if (which == CHOOSE_PHOTO) {
                if (PermissionUtils.checkPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    choosePhoto(activity);
                } else {
                    PermissionUtils.requestCameraPermission(activity);
                }
            }
        });
        takePhotoDialog.show();
        // Runs after show(), so it resizes the window of the dialog already on screen.
        setDialogSize(activity, takePhotoDialog);
    }

    /**
     * Stretches the dialog window to the full display width in pixels and pins it to the bottom;
     * requireNonNull throws if the dialog has no window.
     */
    private static void setDialogSize(Activity activity, Dialog dialog) {
        // 获取屏幕宽、高用
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        // 设置重力
        params.gravity = Gravity.BOTTOM;
        params.width = metric.widthPixels;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * 拍照
     */
    private static void takePhoto(Activity activity) {
        // Creates the directory if needed, stores the target in photoPath and passes the camera
        // app a URI for that file as EXTRA_OUTPUT, so the full-size image is written there instead
        // of coming back in the result Intent.
        File dir = new File(Constant22.photo_path);
        if (!dir.exists()) {
            dir.mkdirs();// 创建照片的存储目录
        }
        String date = System.currentTimeMillis() + ".jpg";
        // photoPath and outputImage are built from one timestamp string, so both name the same
        // file.
        photoPath = Constant22.photo_path + "/" + date;// 指定图片的输出地址
        File outputImage = new File(Constant22.photo_path, date);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 启动意图
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(outputImage));// 指定图片的输出地址
        activity.startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * 从相册中读取图片
     */
    private static void choosePhoto(Activity activity) {
        @SuppressLint("IntentReset") Intent intent = new Intent("android.intent.action.PICK", null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        activity.startActivityForResult(intent, CHOOSE_PHOTO);
    }

    /**
     * 拍照/选择图片的弹出对话框
     */
    public static void showfraTakePhotoDialog(final Activity fragpar, final Fragment fragactivity, String type) {
        // Works like the activity variant, but the dialog and the permission checks use the host
        // activity fragpar, while the fragment starts the camera or gallery, so the result goes to
        // the fragment's onActivityResult.
        final TakePhotoDialog takePhotoDialog = new TakePhotoDialog(fragpar, type);
        takePhotoDialog.setDealPhoto(which -> {
            if (which == TAKE_PHOTO) {
                if (PermissionUtils.checkPermission(fragpar, Manifest.permission.CAMERA)) {
                    takePhoto(fragactivity);
                } else {
                    PermissionUtils.requestCameraPermission(fragpar);
                }
            } else if (which == CHOOSE_PHOTO) {
                if (PermissionUtils.checkPermission(fragpar, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    choosePhoto(fragactivity);
                } else {
                    PermissionUtils.requestCameraPermission(fragpar);
                }
            }
        });
        takePhotoDialog.show();
        setDialogSize(fragpar, takePhotoDialog);
    }

    /**
     * 拍照
     */
    private static void takePhoto(Fragment fragactivity) {
        // Same steps as the activity version; only the component that starts the intent differs.
        File dir = new File(Constant22.photo_path);
        if (!dir.exists()) {
            dir.mkdirs();// 创建照片的存储目录
        }
        String date = System.currentTimeMillis() + ".jpg";
        photoPath = Constant22.photo_path + "/" + date;// 指定图片的输出地址
        File outputImage = new File(Constant22.photo_path, date);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 启动意图
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(outputImage));// 指定图片的输出地址
        fragactivity.startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * 从相册中读取图片
     */
    private static void choosePhoto(Fragment fragactivity) {
        @SuppressLint("IntentReset") Intent intent = new Intent("android.intent.action.PICK", null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        fragactivity.startActivityForResult(intent, CHOOSE_PHOTO);
    }

    /**
     * 拍照/选择图片的弹出对话框
     */
    public static void showTakePhotoDialog(Context context, final Fragment fragactivity, String type) {
        // The context must be an AppCompatActivity or the cast throws ClassCastException; the
        // activity hosts the dialog and the permission requests, and the fragment launches the
        // chosen intent.
        final AppCompatActivity act = (AppCompatActivity) context;
        final TakePhotoDialog takePhotoDialog = new TakePhotoDialog(act, type);
        takePhotoDialog.setDealPhoto(which -> {
            if (which == TAKE_PHOTO) {
                if (PermissionUtils.checkPermission(act, Manifest.permission.CAMERA)) {
                    takePhoto(fragactivity);
                } else {
                    PermissionUtils.requestCameraPermission(act);
                }
            } else if (which == CHOOSE_PHOTO) {
                if (PermissionUtils.checkPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    choosePhoto(fragactivity);
                } else {
                    PermissionUtils.requestCameraPermission(act);
                }
            }
        });
        takePhotoDialog.show();
        setDialogSize(act, takePhotoDialog);
    }

    /**
     * 获取网络图片的Bitmap
     */
    public static Bitmap getBitmap(String url) {
        // Blocks the calling thread on network I/O and returns null when the URL is malformed, the
        // connection fails or the data is not a decodable image, because every exception is caught
        // and only printed.
        Bitmap btm = null;
        try {
            URL urlObj = new URL(url);
            URLConnection conn = urlObj.openConnection();
            // The cast assumes an http or https URL; for any other scheme the ClassCastException
            // is caught and null returned. The length is -1 when the server sends none.
            int length = ((HttpURLConnection) conn).getContentLength();//获取图片长度
            conn.connect();
            InputStream is = conn.getInputStream();
            // A known length sizes the buffer to the whole image, e.g. 200000 bytes; a length of
            // zero or -1 falls back to the default buffer size.
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            btm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return btm;
    }

    /**
     * 处理选择的图片，返回其路径
     */
    public static String handleImage(Context context, Intent data) {
        Uri uri = data.getData();
        // Resolves document URIs by provider: external-storage ids map onto the storage root,
        // media ids are looked up by row id in the matching MediaStore table, and download ids are
        // looked up under public_downloads. A document URI matching none of these, or one on a
        // non-primary volume, yields an empty string.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // An id such as primary:DCIM/a.jpg splits into the volume primary and the relative
                // part DCIM/a.jpg, giving the external storage root followed by /DCIM/a.jpg.
                String[] split = docId.split(":");
                String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                Uri contentUri = null;
                // For an id like image:42 the selection becomes _id=42 and the type image picks
                // the images table; a type other than image, audio or video leaves contentUri
                // null.
                String selection = MediaStore.Images.Media._ID + "=" + docId.split(":")[1];
                String type = docId.split(":")[0];
                if (type.equalsIgnoreCase("image")) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (type.equalsIgnoreCase("audio")) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else if (type.equalsIgnoreCase("video")) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                return getPath(context, contentUri, selection);
            } else if ("com.android.providers.media.downloads.documents".equals(uri.getAuthority())) {
                // The download document id is parsed as a number, so a non-numeric id throws
                // NumberFormatException.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                return getPath(context, contentUri, null);
            } else if ("content".equals(uri.getAuthority())) {
                return getPath(context, uri, null);
            }
            return "";
        }
        // Non-document content URIs are queried directly; any other URI, such as a file URI,
        // returns its path component.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getPath(context, uri, null);
        }
        return uri.getPath();
    }

    /**
     * 通过uri和selection来获取真实的图片路径
     */
    private static String getPath(Context context, Uri uri, String selection) {
        // Reads the DATA column of the first matching row and closes the cursor; returns null when
        // the query gives no cursor or no rows.
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * First decodes only the bounds to pick a power-of-two sample size that keeps the image near
     * 1024x1024, then decodes the reduced bitmap and writes it as JPEG. Quality then drops by 10
     * from 100 until the file is at most maxSizeKB or quality reaches 10. With maxSizeKB 200 and a
     * file of 350 KB at quality 100, it rewrites at 90, 80 and so on, stopping at the first result
     * of 200 KB or less.
     */
    public static File compressImage(String imagePath, int maxSizeKB) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int maxWidth = 1024;
        int maxHeight = 1024;
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

        // The output sits beside the input with _compressed inserted before .jpg; every .jpg
        // occurrence is replaced, and a path without .jpg maps onto the input file itself.
        String compressedImagePath = imagePath.replace(".jpg", "_compressed.jpg");
        File file = new File(compressedImagePath);
        FileOutputStream outputStream = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            // Size is counted in whole KB by integer division, so 204799 bytes counts as 199 KB.
            long imageSize = file.length() / 1024;
            int quality = 100;
            // 逐步降低质量，直到文件大小不超过maxSizeKB
            while (imageSize > maxSizeKB && quality > 10) {
                quality -= 10;
                outputStream.close();
                // Reopening the stream truncates the file, so each pass replaces the previous
                // attempt instead of appending to it.
                outputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                imageSize = file.length() / 1024;
            }
        } finally {
            outputStream.close();
        }
        bitmap.recycle();
        return file;
    }

    /**
     * Doubles the sample size while both half-dimensions divided by it still reach the requested
     * size. For 4000x3000 against 1024x1024 the halves are 2000 and 1500; size 1 passes, size 2
     * gives 1000 and 750, which fail, so the result is 2 and the decode is about 2000x1500. Images
     * already within bounds keep 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

}
