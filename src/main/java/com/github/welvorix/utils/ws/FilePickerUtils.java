package com.github.welvorix.utils.ws;

/**
 * File picking for the chat: a screen that lets the user pick a file gets its path through
 * FilePickerCallback (MainActivity).
 */
public class FilePickerUtils {

    public interface FilePickerCallback {
        /**
         * The absolute path of the file the user picked.
         */
        void onFileSelected(String filePath);
    }
}
