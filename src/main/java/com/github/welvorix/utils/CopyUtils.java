package com.github.welvorix.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * The system clipboard.
 */
public class CopyUtils {

    private static final CopyUtils INSTANCE = new CopyUtils();

    public static CopyUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Puts the text on the clipboard, e.g. a number to paste into WeChat's search.
     */
    public void copyStringToClip(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) ContextUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }
}
