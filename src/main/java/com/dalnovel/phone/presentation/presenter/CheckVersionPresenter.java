/*
 * Defines the version check: checkUpdate starts the request, and the nested View receives either
 * the resulting VersionModel or an error code with its message.
 */
package com.dalnovel.phone.presentation.presenter;

import com.dalnovel.phone.domain.model.VersionModel;
import com.dalnovel.phone.presentation.view.BaseView;

/**
 *
 * 检查版本
 */
public interface CheckVersionPresenter {
    void checkUpdate();

    interface View extends BaseView{
        void onCheckSuccess(VersionModel model);

        void onCheckFailed(int errCode, String errMsg);
    }
}
