/*
 * Shows a dialog for choosing which SIM to use for calls: the system default, or the value
 * SimCardUtils returns from Card1() or Card2(). onCreateDialog inflates the three radio buttons
 * and wires the confirm button and the group listener. With READ_PHONE_STATE granted it reads and
 * logs each active subscription and keeps the first two IDs in index0 and index1. onResume
 * restores the checked button from the stored preference. Confirm writes the chosen value under
 * three preference keys and dismisses.
 */
package com.dalnovel.phone.yl.ui.settings;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.SimCardUtils;
import com.dalnovel.phone.R;

import java.util.List;

import khangtran.preferenceshelper.PrefHelper;

public class ChooseCardToCallDialog extends DialogFragment{
    /**
     * Values stored for a choice; WITCH_SYSTEM (-1) is also the default read back in onResume.
     */
    public final static int MAIN_CARD=0;
    public final static int SUB_CARD=1;
    public final static int WITCH_SYSTEM=-1;
    private String iccid;
    private Listener listener;
    /**
     * Subscription IDs of slots 0 and 1, filled only when the permission is already granted; -1
     * means not read.
     */
    int index0 = -1;
    int index1 = -1;
    private RadioButton radioButton2;
    private RadioButton radioButton3;
    private RadioButton radioButton;
    private Button mBtConfirm;
    private List<String> mOptionsItems;
    /**
     * Radio index minus one, so -1, 0 and 1 line up with WITCH_SYSTEM, MAIN_CARD and SUB_CARD.
     */
    private int checkRbId=-1;
    private RadioGroup rb;
    /**
     * Stores the callback; Listener declares onCusButtonClick.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.choose_sim_to_call_dialog_layout, null);
        mBtConfirm = v.findViewById(R.id.confirm);
        radioButton = v.findViewById(R.id.radioButton);
        radioButton2 = v.findViewById(R.id.radioButton2);
        radioButton3 = v.findViewById(R.id.radioButton3);
        // The confirm listener reads the radio buttons' checked state only at click time, so it
        // can be attached before the group is found.
        initConfirmButton();
        rb = v.findViewById(R.id.rb);
        initRadioButton(rb);

        // Without the permission the request is only started, with request code 100, and the SIM
        // loop is skipped; the dialog is still built and returned below.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.READ_PHONE_STATE},100 );
        } else {
            SubscriptionManager mSubscriptionManager = SubscriptionManager.from(getActivity());
            // 获取 SIM 卡的数量
            int simCardCount = mSubscriptionManager.getActiveSubscriptionInfoCount();
            // Only logged; the loop is bounded by the active count, not by this slot maximum.
            int maxSimCardCount = mSubscriptionManager.getActiveSubscriptionInfoCountMax();
            Log.e("aaa", "获取卡槽的数量:" + maxSimCardCount);

            // 遍历每张 SIM 卡，获取电话号码、订阅 ID、运营商名称、显示名称
            for (int i = 0; i < simCardCount; i++) {
                // 获取 SIM 卡信息
                SubscriptionInfo simInfo = mSubscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(i);

                // 获取 SIM 卡电话号码
                String phoneNumber;
                // Each read falls back to null or 0 if it throws, including the
                // NullPointerException raised when no info is returned for that slot.
                try {
                    phoneNumber = simInfo.getNumber();
                } catch (Exception e) {
                    e.printStackTrace();
                    phoneNumber=null;
                }

                // 获取 SIM 卡订阅 ID
                int subscriptionId;
                try {
                    subscriptionId = simInfo.getSubscriptionId();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriptionId=0;
                }
                // Slots past index 1 are logged but not stored; with two active cards index0 and
                // index1 get the IDs read from slots 0 and 1.
                if(i==0){
                    index0=subscriptionId;
                }else if (i==1){
                    index1=subscriptionId;
                }

                // 获取 SIM 卡运营商名称
                CharSequence carrierName;
                try {
                    carrierName = simInfo.getCarrierName();
                } catch (Exception e) {
                    e.printStackTrace();
                    carrierName=null;
                }

                // 获取 SIM 卡显示名称
                CharSequence displayName;
                try {
                    displayName = simInfo.getDisplayName();
                } catch (Exception e) {
                    e.printStackTrace();
                    displayName=null;
                }

                // 输出 SIM 卡信息
                Log.d("aaa", "SIM " + (i+1) + " SIM 卡的电话号码: " + phoneNumber);
                Log.d("aaa", "SIM " + (i+1) + " SIM 卡的订阅 ID: " + subscriptionId);
                Log.d("aaa", "SIM " + (i+1) + " SIM 卡的运营商名称: " + carrierName);
                Log.d("aaa", "SIM " + (i+1) + " SIM 卡的显示名称: " + displayName);
                Log.d("aaa", "SIM " + (i+1) + " -------------------------------------------------------- : ");
            }
        }
        // 创建对话框
        return new AlertDialog.Builder(getActivity())
                .setView(v)
                .create();
    }



    private void initConfirmButton() {
        mBtConfirm.setOnClickListener(v -> {
            Log.e("aaa", "checkRbId" + checkRbId);
            // The saved value comes from whichever button is checked; checkRbId is only logged
            // here.
            if(radioButton.isChecked()){
                SPUtils.putInt2SP("card",  WITCH_SYSTEM);
                PrefHelper.setVal("choose_default_sim_card_to_call", WITCH_SYSTEM);
                PrefHelper.setVal("choose_default_sim_card_to_call2", WITCH_SYSTEM);
            }else if (radioButton2.isChecked()){
                SPUtils.putInt2SP("card", new SimCardUtils().Card1());
                PrefHelper.setVal("choose_default_sim_card_to_call", new SimCardUtils().Card1());
                PrefHelper.setVal("choose_default_sim_card_to_call2", new SimCardUtils().Card1());
            }else if (radioButton3.isChecked()){
                SPUtils.putInt2SP("card",new SimCardUtils().Card2());
                PrefHelper.setVal("choose_default_sim_card_to_call", new SimCardUtils().Card2());
                PrefHelper.setVal("choose_default_sim_card_to_call2", new SimCardUtils().Card2());
            }
            dismiss();
        });
    }

    private void initRadioButton(RadioGroup rb) {
        rb.setOnCheckedChangeListener((group, checkedId) -> {
          Log.d("ChooseCardToCallDialog", "checkedId:" + checkedId);
            // Turns the child position into the -1..1 range, e.g. the second child (index 1) gives
            // 0.
            checkRbId=rb.indexOfChild(rb.findViewById(checkedId))-1;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Falls back to WITCH_SYSTEM (-1) when nothing is stored.
        checkRbId=PrefHelper.getIntVal("choose_default_sim_card_to_call", WITCH_SYSTEM);
        Log.e("aaa", "resumeididid:"+checkRbId);
        // Only -1..1 maps to a child: a stored 0 checks child 1, and -1 checks child 0.
        if(checkRbId<=1&&checkRbId>=-1){
            rb.check(rb.getChildAt(checkRbId+1).getId());
        }
        // Runs after the range check and overrides it: a match with Card1() or Card2() checks that
        // button, anything else checks the system option.
        if (checkRbId==new SimCardUtils().Card1()){
            radioButton2.setChecked(true);
        }else if (checkRbId==new SimCardUtils().Card2()){
            radioButton3.setChecked(true);
        }else {
            radioButton.setChecked(true);
        }
    }

    /**
     * Callback with a single method, onCusButtonClick; the dialog stores it through setListener.
     */
    public interface Listener {
        void onCusButtonClick();
    }
}
