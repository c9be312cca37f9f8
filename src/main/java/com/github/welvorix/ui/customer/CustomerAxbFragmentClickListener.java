/*
 * Keeps the views, phone entity, string and dialog of an auto-call update dialog, and on each
 * click passes all of them, plus the clicked view, to
 * CustomerAxbFragment.onUpdateDialogAutoCallClick.
 */
package com.github.welvorix.ui.customer;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.github.welvorix.models.database.entitiy.PhoneEntity;

/** Click listener of the auto-call update dialog, forwarding to the fragment. */
public final class CustomerAxbFragmentClickListener implements View.OnClickListener {
    public final View anotherView;
    public final EditText editText;
    public final PhoneEntity entity;
    public final CustomerAxbFragment fragment;
    public final Dialog dialog;
    public final Spinner spinner;
    public final String value;
    public final View view;

    /**
     * Each argument is stored as given, with view2 kept as anotherView. The fragment gets them
     * back in the order view, view2, spinner, editText, phone entity, string, dialog.
     */
    public CustomerAxbFragmentClickListener(CustomerAxbFragment customerAxbFragment, View view, View view2, Spinner spinner, EditText editText, PhoneEntity phoneEntity, String str, Dialog dialog) {
        this.fragment = customerAxbFragment;
        this.view = view;
        this.anotherView = view2;
        this.spinner = spinner;
        this.editText = editText;
        this.entity = phoneEntity;
        this.value = str;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The view from the click event goes last, apart from the captured view field, so both
        // reach the handler.
        this.fragment.onUpdateDialogAutoCallClick(this.view, this.anotherView, this.spinner, this.editText, this.entity, this.value, this.dialog, view);
    }
}
