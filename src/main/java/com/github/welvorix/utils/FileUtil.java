package com.github.welvorix.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * File helpers: the call recordings in a folder, folder preparation and clean-up, saving a photo.
 * A recording is a visible audio file (mp3, m4a, amr, awb, wav, aac, 3gp, 3gpp, ogg, opus); other
 * files in a recording folder are not counted.
 */
public class FileUtil {

    private static final List<String> AUDIO = Arrays.asList(
            "mp3", "m4a", "amr", "awb", "wav", "aac", "3gp", "3gpp", "ogg", "opus");

    /** Whether the file is a call recording by its name: not hidden, with an audio extension. */
    private static boolean isRecording(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (name.startsWith(".") || dot < 0 || !file.isFile()) {
            return false;
        }
        return AUDIO.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    /** The recordings directly inside the folder; empty when the folder is missing or unreadable. */
    public static File[] getFiles(String path) {
        List<File> result = new ArrayList<>();
        if (!TextUtils.isEmpty(path)) {
            File[] files = new File(path).listFiles();
            if (files != null) {
                for (File file : files) {
                    if (isRecording(file)) {
                        result.add(file);
                    }
                }
            }
        }
        return result.toArray(new File[0]);
    }

    public static int getFileCount(String path) {
        return getFiles(path).length;
    }

    /**
     * The path of the newest recording in the folder, or a message saying why there is none. Callers
     * tell the two apart by whether the result contains the folder path.
     */
    public static String checkRecordPathResult(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isDirectory()) {
            return "录音文件夹不存在";
        }
        File newest = newest(getFiles(path));
        if (newest == null) {
            return "当前文件夹下没有录音文件";
        }
        return newest.getPath();
    }

    /** The file modified last, or null for none. */
    private static File newest(File[] files) {
        File newest = null;
        for (File file : files) {
            if (newest == null || file.lastModified() > newest.lastModified()) {
                newest = file;
            }
        }
        return newest;
    }

    /** Creates the folder and its parents if they do not exist yet. */
    public static void prepareFile(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /** Deletes the files directly inside the folder whose names end with the suffix, e.g. ".wav". */
    public static void deleteFiles(String path, String suffix) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(suffix)) {
                file.delete();
            }
        }
    }

    /** The name of the first file in the folder ending with the suffix, or "" when there is none. */
    public static String searchFirstFileName(String path, String suffix) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(suffix)) {
                    return file.getName();
                }
            }
        }
        return "";
    }

    /** Writes the bitmap to the file as a JPEG. */
    public static void saveBitmap(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
