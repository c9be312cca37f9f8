/*
 * Dialog fragment showing an import error text, which showLeadExcelFailedDialog stores,
 * onCreateDialog writes into a fresh AlertDialog, and the saved-state key message keeps across
 * recreation.
 */
package com.github.welvorix.ui.customer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dalnovel.phone.R;

public class LeadExcelFailedDialog extends DialogFragment {

    private AlertDialog dialog;
    private String message;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        AlertDialog.Builder builder = (new AlertDialog.Builder(getActivity())).setTitle("导入错误").setMessage("文字内容").setView(inflater.inflate(R.layout.lead_excel_failed_dialog_layout
                , null)).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        this.dialog = builder.create();
        if (savedInstanceState != null) {
            // After recreation the field starts null, so the saved text is restored; the field is
            // the fallback when the key is absent.
            message = savedInstanceState.getString("message", message);
        }
        // Replaces the builder's placeholder text every time the dialog is built.
        dialog.setMessage(message);
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("message", message);
    }

    public LeadExcelFailedDialog showLeadExcelFailedDialog(FragmentActivity context, String content) {
        this.message = content;
        // Showing an already added fragment throws IllegalStateException, so a repeat call only
        // stores the new text.
        if (!this.isAdded()) {
            if (dialog != null) {
                if (content != null) {
                    dialog.setMessage(content);
                }
            }
            this.show(context.getSupportFragmentManager(), LeadExcelFailedDialog.class.getSimpleName());
        }
        return this;
    }

}
