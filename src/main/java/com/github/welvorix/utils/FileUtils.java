package com.github.welvorix.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * content:// Uris for the app's files (camera output, shared files), through the FileProvider
 * declared in the manifest as "(package).fileprovider".
 */
public class FileUtils {

    /** The application context, kept from init for the helpers of this package. */
    static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Uri getUriForFile(File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
