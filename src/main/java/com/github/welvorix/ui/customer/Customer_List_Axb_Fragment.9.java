package com.github.welvorix.ui.customer;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.Recognition_Phone_Adapter;
import com.github.welvorix.bean.OcrPhoneBean;
import com.github.welvorix.bean.Phone_statusBean;
import com.github.welvorix.bean.RecognitionImportBean;
import com.github.welvorix.mvp.Constant22;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseFragment22;
import com.github.welvorix.utils.FileUtil;
import com.github.welvorix.utils.FileUtils;
import com.github.welvorix.utils.FloatWindow;
import com.github.welvorix.utils.PermissionUtils;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.RequestBodyUtil;
import com.github.welvorix.utils.SPUtils;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.dalnovel.phone.R;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Axb通话
 */
public class Customer_List_Axb_Fragment extends BaseFragment22 implements View.OnClickListener {

    private ProgressDialog mProgressDialog;
    private Dialog popupWindow_tolead_twofile;
    List<File> list = new ArrayList<>();
    private FloatWindow floatWindow;
    private String floatWindow_str;
    private PopupWindow popupWindow_Recognition;
    private File file;

    int phonei = 0;
    List<String> list_phone = new ArrayList<>();
    String photoPath;

    private void ini_CompressUtils(Context context, File bitmap) {
        // Cleared first so that a failed or empty recognition cannot leave numbers from an earlier
        // photo to be imported.
        list_phone.clear();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.item_recognition_phone, null, false);
        popupWindow_Recognition = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_Recognition.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_Recognition.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        CardView card = root.findViewById(R.id.recognition_card);
        ImageView delete = root.findViewById(R.id.recognition_ima_delete);
        ImageView ima = root.findViewById(R.id.recognition_ima_preview_ima);
        TextView text = root.findViewById(R.id.recognition_ima_preview_text);
        RecyclerView recyc = root.findViewById(R.id.recognition_ima_recyc);
        Button chongshi = root.findViewById(R.id.recognition_ima_reset);
        Button toleadbtn = root.findViewById(R.id.recognition_ima_btn);
        // Registering a listener makes the card clickable, so taps on it are consumed by the card
        // and do not reach the views beneath it.
        card.setOnClickListener(v -> {
        });
        toleadbtn.setText("导入二级文件");
        chongshi.setOnClickListener(v -> {
            popupWindow_Recognition.dismiss();
            File takePhotoDir = new File(Constant22.photo_path);
            if (!takePhotoDir.exists()) {
                takePhotoDir.mkdirs();
            }
            String photoName = System.currentTimeMillis() + ".jpg";
            // Kept in a field because the camera writes to EXTRA_OUTPUT and the result for request
            // code 1 does not carry the path. The millisecond timestamp gives each capture its own
            // name.
            photoPath = Constant22.photo_path + "/" + photoName;
            File photoFile = new File(Constant22.photo_path, photoName);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(photoFile));
            startActivityForResult(intent, 1);
        });

        toleadbtn.setOnClickListener(v -> {
            // An empty list means recognition has not returned yet, found nothing, or failed, so
            // nothing is sent.
            if (list_phone.size() == 0) {
                Toast.makeText(context, "没有识别到数据,不可导入", Toast.LENGTH_SHORT).show();
            } else {
                popupWindow_tolead_twofile = new Dialog(this.getActivity());
                popupWindow_tolead_twofile = new Dialog(this.getContext(), R.style.custom_dialog);
                popupWindow_tolead_twofile.setOwnerActivity(this.getActivity());
                popupWindow_tolead_twofile.setContentView(R.layout.item_tolead_twofile);
                View view = LayoutInflater.from(this.getContext()).inflate(R.layout.item_tolead_twofile, null);
                EditText edittext = view.findViewById(R.id.tolead_edit);
                TextView close = view.findViewById(R.id.tolead_canle_btn);
                TextView sure = view.findViewById(R.id.tolead_sure_btn);
                close.setOnClickListener(view1 -> {
                    popupWindow_tolead_twofile.dismiss();
                });
                sure.setOnClickListener(view2 -> {
                    if (edittext.getText().toString().isEmpty()) {
                        Toast.makeText(getActivity(), "文件名称不可以为空", Toast.LENGTH_SHORT).show();
                    } else {
                        Map<String, Object> mapPar = new HashMap<>();
                        mapPar.put("phones", list_phone);
                        mapPar.put("fileName", edittext.getText().toString());
                        mapPar.put("userId", SPUtils.getStringFromSP("userid"));
                        mPresenter.startpostInfoHava("api/customer/recognitionImport", RecognitionImportBean.class, mapPar);
                    }
                });
                // This inflated view carries the listeners wired above, so it has to be the
                // content that is shown, replacing the layout set earlier.
                popupWindow_tolead_twofile.setContentView(view);
                popupWindow_tolead_twofile.setCancelable(false);
                popupWindow_tolead_twofile.setCanceledOnTouchOutside(false);
                popupWindow_tolead_twofile.show();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyc.setLayoutManager(manager);
        Map<String, RequestBody> mapPar = new HashMap<>();
        mapPar.put("filename", RequestBodyUtil.toRequestBody(bitmap.getName()));
        mapPar.put("name", RequestBodyUtil.toRequestBody("file"));
        Map<String, Object> header = new HashMap<>();
        header.put("x-user-id", SPUtils.getStringFromSP("userid"));
        NetUtil22 netUtil = NetUtil22.getInstance();
        NetUtil22.NetCallBack netCallBack = new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof OcrPhoneBean) {
                    OcrPhoneBean bean = (OcrPhoneBean) object;
                    if (bean.getCode() == 200) {
                        // The response list replaces the field, so the import button, which reads
                        // list_phone when it is clicked, sends exactly the numbers shown in this
                        // result.
                        list_phone = bean.getData();
                        if (list_phone.size() == 0) {
                            Toast.makeText(context, "没有识别到内容,请重新识别", Toast.LENGTH_SHORT).show();
                        } else {
                            text.setText("共识别出" + list_phone.size() + "个电话号码");
                            Recognition_Phone_Adapter adapter = new Recognition_Phone_Adapter(list_phone, context);
                            recyc.setAdapter(adapter);
                        }
                    }
                }
                // The image is deleted on any successful response, whatever its code, but stays on
                // disk when onError is called.
                FileUtil.deleteFile(bitmap);
            }

            @Override
            public void onError(String msg) {

            }
        };
        netUtil.postInfoParMapHeaderMap("/api/app/imagesOCR", OcrPhoneBean.class, bitmap, mapPar, header, netCallBack);
        delete.setOnClickListener(v -> popupWindow_Recognition.dismiss());
        Glide.with(context).load(bitmap.getPath()).into(ima);
        Pop_Utils pop_utils = new Pop_Utils();
        popupWindow_Recognition.setOnDismissListener(() -> popupWindow_Recognition.dismiss());
        pop_utils.setPopupDis(popupWindow_Recognition, root, this.getActivity());
        View parent = LayoutInflater.from(context).inflate(R.layout.item_recognition_phone, null);
        popupWindow_Recognition.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow_Recognition.setTouchable(true);
    }

    /**
     * Uppercase hex of the UTF-8 bytes. The 16 digest bytes give 32 characters, and any exception,
     * including a null input, gives "".
     */
    public static final String MD5(String s) {
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] btInput = s.getBytes("utf-8");
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to an int, and the mask keeps only the high nibble.
                // For 0xAB (-85), >>> 4 gives 0x0FFFFFFA and & 0xf gives 0xA, so 'A' is written,
                // then 'B' from the low nibble.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    protected int Layout() {
        return R.layout.activity_customer_list_axb_fragment;
    }


    private List<Phone_statusBean.DataDTO> data;
    boolean isAppTriggerCallAction = false;
    boolean isSystemReleaseCallAction = false;

    /**
     * 拨号状态监听
     */
    private class PhoneCallListener extends PhoneStateListener {
        String LOG_TAG = "LOGGING_123";

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                //接通 or 主动拨出
                Log.i("aaa", "OFFHOOK:" + isAppTriggerCallAction);
                // The float window is shown only for calls the app itself placed, and only while
                // phonei indexes into data.
                if (isAppTriggerCallAction) {
                    //悬浮框
                    if (phonei < data.size() && floatWindow != null) {
                        if (PermissionUtils.getAppOps(ReflectionUtils.getApplication())) {
                            // Skipped on the model reported as "VIVO Y66" and whenever the saved
                            // "floatiwndow_type" flag is not "true".
                            if (floatWindow != null && !Build.MODEL.toUpperCase().equals("VIVO Y66") && SPUtils.getStringFromSP("floatiwndow_type").equals("true")) {
                                floatWindow.hideFloatWindow();
                                floatWindow_str = "";
                                // Each non-null attribute adds a line "\nlabel:value". With only
                                // attribute1 (Tag, A) and attribute3 (City, B) set, the text is
                                // "\nTag:A\nCity:B".
                                if (data.get(phonei).getAttribute1() != null) {
                                    floatWindow_str = floatWindow_str + "\n" + data.get(phonei).getAttribute1().getLabel() + ":" + data.get(phonei).getAttribute1().getValue();
                                }
                                if (data.get(phonei).getAttribute2() != null) {
                                    floatWindow_str = floatWindow_str + "\n" + data.get(phonei).getAttribute2().getLabel() + ":" + data.get(phonei).getAttribute2().getValue();
                                }
                                if (data.get(phonei).getAttribute3() != null) {
                                    floatWindow_str = floatWindow_str + "\n" + data.get(phonei).getAttribute3().getLabel() + ":" + data.get(phonei).getAttribute3().getValue();
                                }
                                if (data.get(phonei).getAttribute4() != null) {
                                    floatWindow_str = floatWindow_str + "\n" + data.get(phonei).getAttribute4().getLabel() + ":" + data.get(phonei).getAttribute4().getValue();
                                }
                                if (data.get(phonei).getAttribute5() != null) {
                                    floatWindow_str = floatWindow_str + "\n" + data.get(phonei).getAttribute5().getLabel() + ":" + data.get(phonei).getAttribute5().getValue();
                                }
                                Log.e("aaa", "floatWindow_Str" + floatWindow_str);
                                // A blank or whitespace-only customer name is shown as "未知".
                                if (data.get(phonei).getCustomerName().trim().isEmpty()) {
                                    floatWindow.initFloatWindow("未知", "备注:" + data.get(phonei).getRemark() + floatWindow_str);
                                } else {
                                    floatWindow.initFloatWindow(data.get(phonei).getCustomerName(), "备注:" + data.get(phonei).getRemark() + floatWindow_str);
                                }
                                floatWindow.showFloatWindow();
                            }
                        }


                    }

                    // Set only for app-triggered calls that reach OFFHOOK.
                    isSystemReleaseCallAction = true;
                }
                // Any OFFHOOK marks a call in progress, so the next IDLE can tell that a call
                // actually ran.
                isPhoneCalling_list = true;
            }

            if (TelephonyManager.CALL_STATE_IDLE == state) {

                // Dismissed on every IDLE, including the one that arrives while no call has taken
                // place.
                mProgressDialog.dismiss();
                //挂断
                Log.i("aaa", "isPhoneCalling_list:" + isAppTriggerCallAction + is_myself_dail);
                // Work after hang-up runs only if the call went off-hook and was dialled from this
                // screen. is_myself_dail is reset so that a later IDLE does not repeat it.
                if (isPhoneCalling_list && is_myself_dail) {
                    is_leave_details = true;
                    ini_dial_code();
                    is_myself_dail = false;
                    if (floatWindow != null) {
                        if (PermissionUtils.getAppOps(ReflectionUtils.getApplication())) {
                            floatWindow.hideFloatWindow();
                        }


                    }
                }
                // Reset on every IDLE so that a later IDLE without an OFFHOOK before it is not
                // treated as a hang-up.
                isPhoneCalling_list = false;
            }
        }
    }

    boolean is_myself_dail = false;
    private boolean is_leave_details = true;
    private boolean isPhoneCalling_list = false;

    public void putFile(int durationTime, File recordFile, long time, String phoneNumber) {

    }
}
