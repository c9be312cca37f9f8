package com.dalnovel.phone.yl.ui.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.dalnovel.phone.R;

import khangtran.preferenceshelper.PrefHelper;

/**
 * Dialog for choosing the pause, in seconds, between two numbers of an automatic call run.
 * Confirm hands the chosen seconds to the listener, which stores them and closes the dialog.
 */
public class ChooseAutoCallTimeDialog extends DialogFragment {
    /**
     * The choices offered, in seconds. 8 is the pause used while none has been chosen.
     */
    static final int[] SECONDS = {3, 5, 8, 10, 15, 20, 30, 60};
    static final int DEFAULT_SECOND = 8;
    private Listener listener;
    private RadioGroup time_group;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.choose_auto_call_time_dialog_layout, null);
        time_group = v.findViewById(R.id.time_group);
        // One button per choice; its id is the number of seconds.
        for (int second : SECONDS) {
            RadioButton button = new RadioButton(getActivity());
            button.setId(second);
            button.setText(second + "秒");
            time_group.addView(button);
        }
        Button confirm = v.findViewById(R.id.confirm);
        confirm.setOnClickListener(view -> {
            int second = time_group.getCheckedRadioButtonId();
            if (second != View.NO_ID && listener != null) {
                listener.onCusButtonClick(second);
            } else {
                dismiss();
            }
        });
        return new AlertDialog.Builder(getActivity())
                .setView(v)
                .create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the stored choice. A stored value that is not offered leaves none marked (checking
        // an id no button has would still be reported as the checked id).
        int stored = PrefHelper.getIntVal("auto_call_duration_time", DEFAULT_SECOND);
        for (int second : SECONDS) {
            if (second == stored) {
                time_group.check(second);
            }
        }
    }

    public interface Listener {
        void onCusButtonClick(int second);
    }
}
