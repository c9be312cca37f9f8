/*
 * Contract a screen implements so callers can show or hide a progress indicator and display a text
 * message.
 */
package com.dalnovel.phone.presentation.view;

/**
 * Vew的基类
 *
 */
public interface BaseView {

    void showProgress();

    void hideProgress();

    void showMessage(String message);

}
