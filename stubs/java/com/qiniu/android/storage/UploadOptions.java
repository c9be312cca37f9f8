// Stand-in for the Qiniu SDK's UploadOptions: the callers pass none.
package com.qiniu.android.storage;

public final class UploadOptions {
}
