/*
 * Lifecycle callbacks that presenters share, following the host screen's resume, pause, stop and
 * destroy.
 */
package com.dalnovel.phone.presentation.presenter;

/**
 *
 * 基本的presenter 使所有 Presenter生命周期一致
 */
public interface BasePresenter {
    void resume();
    void pause();
    void stop();
    void destroy();// presenter生命周期结束
}
