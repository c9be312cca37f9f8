/*
 * Defines a file upload with no View, so callers get no result callback.
 */
package com.dalnovel.phone.presentation.presenter;

import java.io.File;

public interface UploadCallPresenter {
    void upload(File file);
}
