/*
 * Defines the upload of a record described by a RecordUploadParam, with no View callback.
 */
package com.dalnovel.phone.presentation.presenter;

import com.dalnovel.phone.domain.params.RecordUploadParam;

/**
 *
 * 上传记录
 */
public interface UploadRecordPresenter {

    void upload(RecordUploadParam param);
}
