/*
 * Shows a captured photo, sends a compressed copy to an OCR endpoint and lists the phone numbers
 * it returns, then lets the user import them. initView reads the image path from the intent and
 * the import style from SharedPreferences, and ini_recognition_url displays, compresses and
 * uploads the image, filling list and the RecyclerView on success. The import button branches on
 * style: "hand" posts the numbers directly and shows a result popup, while "auto" asks for a file
 * name and posts through mPresenter, whose reply arrives in this activity's onSuccess. Both result
 * popups finish the activity when their button is tapped.
 */
package com.github.welvorix.ui.autophoto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.Recognition_Phone_Adapter;
import com.github.welvorix.bean.AddRecognitionPhoneBean;
import com.github.welvorix.bean.OcrPhoneBean;
import com.github.welvorix.bean.RecognitionImportBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.ui.call_records.CallRecord_Recognition_Activity;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.FileUtil;
import com.github.welvorix.utils.LoadUtil;
import com.github.welvorix.utils.PhotoUtils;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.RequestBodyUtil;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.StatusBarUtil;
import com.dalnovel.phone.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class Preview extends BaseActivity22 implements View.OnClickListener {
    private static final String TAG = "FacePreview";
    @BindView(R.id.recognition_ima_preview_ima)
    ImageView recognition_ima_preview_ima;
    @BindView(R.id.recognition_ima_reset)
    Button recognition_ima_reset;
    @BindView(R.id.recognition_ima_delete)
    ImageView recognition_ima_delete;
    /**
     * Local path from the "uri" intent extra; it is handed to both Glide and java.io.File, so it
     * has to be a file path rather than a content URI.
     */
    private String uri;// 文件路径
    private Uri mUri;// 文件路径
    @BindView(R.id.recognition_ima_btn)
    Button recognition_ima_btn;
    private PopupWindow popupWindow_recognition;
    /**
     * Holds the current import-result popup; both the hand and auto result paths reassign it, and
     * its button listener dismisses whichever instance is current.
     */
    private PopupWindow popupWindow_filtration;
    /**
     * Created only in auto mode when the import button is tapped; onSuccess dismisses it, so that
     * reply must follow the popup's creation.
     */
    private PopupWindow popupWindow_tolead_twofile;
    @BindView(R.id.recognition_ima_preview_text)
    TextView recognition_ima_preview_text;
    @BindView(R.id.recognition_ima_recyc)
    RecyclerView recognition_ima_recyc;
    /**
     * Numbers returned by OCR; replaced by the response list on success and checked before any
     * import, so importing is refused until recognition has produced at least one number.
     */
    List<String> list = new ArrayList<>();

    /**
     * Starts as the original photo and becomes the compressed copy when compression succeeds;
     * whichever it is gets uploaded and later deleted.
     */
    File file;
    private LoadUtil loadUtil;
    /**
     * Import mode from SharedPreferences; only "hand" and "auto" lead to an import, and any other
     * value makes the import button do nothing once numbers exist.
     */
    private String style;
    private LinearLayout vLlBottom;

    /**
     * Reads the extras, sets up the list view and starts recognition at once, so the OCR request
     * is sent as soon as the screen is built.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setLightMode(this);
        loadUtil = new LoadUtil();
        uri = getIntent().getStringExtra("uri");
        style = SPUtils.getStringFromSP("style");
        // In auto mode the button is relabelled to "import into a second-level file", matching the
        // naming popup shown when it is tapped.
        if (style.equals("auto")) {
            recognition_ima_btn.setText("导入二级文件");
        }
        // The RecyclerView gets its vertical layout manager here because the OCR callback only
        // sets an adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recognition_ima_recyc.setLayoutManager(linearLayoutManager);
        Log.e("aaa", "mUri" + uri);
        if (!uri.isEmpty()) {
            Log.e("aaaa", "111");
            ini_recognition_url(uri);
        } else {
            Log.e("aaaa", "222");
            uri = getIntent().getStringExtra("uri");
            ini_recognition_url(uri);
        }

    }

    /**
     * Sets the waiting text, shows the image, compresses it through PhotoUtils with the value 1200
     * and uploads it as multipart to /api/app/imagesOCR; the reply replaces list and fills the
     * RecyclerView.
     */
    private void ini_recognition_url(String uri) {
        this.recognition_ima_preview_text.setText("识别中，请稍等...");

        //显示图片
        Glide.with(this)
                .load(uri)
                .dontAnimate()
                .into(recognition_ima_preview_ima);
        file = new File(uri);

        //压缩图片后上传识别
        try {
            // If compression throws, file still points at the original photo, so the upload and
            // the later delete act on that file instead.
            file = PhotoUtils.compressImage(file.getPath(), 1200);
        } catch (Exception e) {
            Log.e("bitcat", "压缩图片出错：" + e.getMessage());
        }

        Log.i("bitcat", "takePhotoFile.getName() = " + file.getName());
        Map<String, RequestBody> map = new HashMap<>();
        // The form parts carry the file's name under filename and the literal value file under
        // name; the file body itself is passed separately to postInfoParMapHeaderMap.
        map.put("filename", RequestBodyUtil.toRequestBody(file.getName()));
        map.put("name", RequestBodyUtil.toRequestBody("file"));

        Map<String, Object> maps = new HashMap<>();
        // The x-user-id header carries the id stored in SharedPreferences under userid.
        maps.put("x-user-id", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().postInfoParMapHeaderMap("/api/app/imagesOCR", OcrPhoneBean.class, file, map, maps, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof OcrPhoneBean) {
                    OcrPhoneBean ocrPhoneBean = (OcrPhoneBean) o;
                    // Only code 200 updates the list; any other code leaves list empty or
                    // unchanged and the waiting text still shown.
                    if (ocrPhoneBean.getCode() == 200) {
                        list = ocrPhoneBean.getData();
                        // An empty result leaves list empty, so a later tap on the import button
                        // only shows the no-data toast.
                        if (list.size() == 0) {
                            recognition_ima_preview_text.setText("没有识别到内容,请重新识别");
                        } else {
                            recognition_ima_preview_text.setText("共识别出" + list.size() + "个电话号码");
                            // A new adapter is built for each successful reply, so the
                            // RecyclerView shows exactly the latest list.
                            Recognition_Phone_Adapter rp_adpter = new Recognition_Phone_Adapter(list, Preview.this);
                            recognition_ima_recyc.setAdapter(rp_adpter);
                        }


                    }
                }
                // The uploaded file is deleted after every onSuccess reply, whatever its code;
                // onError leaves it on disk.
                FileUtil.deleteFile(file);
            }

            @Override
            public void onError(String msg) {

                AppAnomalyLoginUtil.errorTips(Preview.this, msg);
            }
        });

    }

    @Override
    protected void startCoding() {

    }

    /**
     * Receives the presenter's reply to the recognitionImport request sent by the auto branch of
     * onClick; replies of other types are ignored.
     */
    @Override
    public void onSuccess(Object o) {

        if (o instanceof RecognitionImportBean) {
            RecognitionImportBean recognitionImportBean = (RecognitionImportBean) o;
            if (recognitionImportBean.getCode() == 200) {
                Toast.makeText(this, "导入二级文件成功", Toast.LENGTH_SHORT).show();
                // The naming popup is dismissed here as well as right after the request is sent in
                // onClick.
                popupWindow_tolead_twofile.dismiss();
                //设置背景颜色
                ScreenUtils.backgroundAlpha(0.5f, this);
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View vPopupWindow = inflater.inflate(R.layout.item_lead_pop, null, false);
                //创建popupwindow
                popupWindow_filtration = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // These calls replace the WRAP_CONTENT height given to the constructor, so the
                // focusable popup fills the window.
                popupWindow_filtration.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                popupWindow_filtration.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

                Button btn_lead = vPopupWindow.findViewById(R.id.btn_lead);
                TextView text_success = vPopupWindow.findViewById(R.id.text_success);
                TextView text_repeats = vPopupWindow.findViewById(R.id.text_repeats);
                TextView text_format = vPopupWindow.findViewById(R.id.text_format);
                TextView text_filter = vPopupWindow.findViewById(R.id.text_filter);
                TextView text_title = vPopupWindow.findViewById(R.id.text_title);

                text_title.setText(recognitionImportBean.getMessage());
                // Each count gets the unit suffix 条; a success count of 12, for example, is shown
                // as "12 条".
                text_success.setText(recognitionImportBean.getCustomData().getSuccess() + " 条");
                text_repeats.setText(recognitionImportBean.getCustomData().getRepeats() + " 条");
                text_format.setText(recognitionImportBean.getCustomData().getFormat() + " 条");
                text_filter.setText(recognitionImportBean.getCustomData().getFilter() + " 条");
                // Confirming finishes the activity and then dismisses the popup; the hand path's
                // button dismisses first and also opens CallRecord_Recognition_Activity.
                btn_lead.setOnClickListener(view -> {
                    finish();
                    popupWindow_filtration.dismiss();
                });
                Pop_Utils pop_utils = new Pop_Utils();
                pop_utils.poplisten(popupWindow_filtration, this);
                pop_utils.setPopupDis(popupWindow_filtration, vPopupWindow, this);
                //popwindow显示的位置
                View rootView = LayoutInflater.from(this).inflate(R.layout.popuwindow_department, null);
                // The popup is placed at 20dp and 170dp, converted to pixels by Dp_Px_Util,
                // measured from the top-left because of NO_GRAVITY.
                popupWindow_filtration.showAtLocation(rootView, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this, 20), new Dp_Px_Util().Dp2Px(this, 170));
                popupWindow_filtration.setTouchable(true);
            } else {
                // On any code other than 200 the server message is toasted and the naming popup
                // closes without a result popup.
                Toast.makeText(this, recognitionImportBean.getMessage(), Toast.LENGTH_SHORT).show();
                popupWindow_tolead_twofile.dismiss();
            }


        }

    }

    @Override
    public void onError(String msg) {
        // Errors from the presenter's request are passed with this activity to
        // AppAnomalyLoginUtil.errorTips.
        AppAnomalyLoginUtil.errorTips(this, msg);
    }

    @Override
    protected int Layout() {
        return R.layout.preview;
    }

    @Override
    @OnClick({R.id.recognition_ima_delete, R.id.recognition_ima_reset, R.id.recognition_ima_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recognition_ima_delete:

                finish();

                break;
            // Starts a new TakePhoto screen and closes this preview so a fresh photo can be taken.
            case R.id.recognition_ima_reset:
                // 重新拍摄

                startActivity(new Intent(this, TakePhoto.class));
                finish();
                break;
            case R.id.recognition_ima_btn:
                // Refused while list is empty, which covers both an OCR call still in flight and a
                // recognition that found nothing.
                if (list.size() == 0) {
                    Toast.makeText(this, "没有识别到数据,不可导入", Toast.LENGTH_SHORT).show();
                } else {
                    if (style.equals("hand")) {
                        // Shows the loading popup before posting the numbers.
                        loadUtil.popuwindow(this);
                        Map<String, Object> map = new HashMap<>();
                        // Sends the whole recognized list under phones with the user id; unlike
                        // the auto path, no file name is asked for.
                        map.put("phones", list);
                        map.put("userId", SPUtils.getStringFromSP("userid"));
                        NetUtil22.getInstance().postInfoHava("/api/customer/addRecognitionPhone", AddRecognitionPhoneBean.class, map, new NetUtil22.NetCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                if (o instanceof AddRecognitionPhoneBean) {
                                    // The loading popup is dismissed here and in onError.
                                    if (loadUtil != null) {
                                        loadUtil.popuwindow_dismiss(Preview.this);
                                    }
                                    AddRecognitionPhoneBean addRecognitionPhoneBean = (AddRecognitionPhoneBean) o;
                                    // On code 200 a result popup with the success, repeat, format
                                    // and filter counts opens; any other code only toasts the
                                    // server message.
                                    if (addRecognitionPhoneBean.getCode() == 200) {

                                        //设置背景颜色
                                        ScreenUtils.backgroundAlpha(0.5f, Preview.this);
                                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        View vPopupWindow = inflater.inflate(R.layout.item_lead_pop, null, false);
                                        //创建popupwindow
                                        popupWindow_filtration = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                        popupWindow_filtration.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                                        popupWindow_filtration.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

                                        Button btn_lead = vPopupWindow.findViewById(R.id.btn_lead);
                                        TextView text_success = vPopupWindow.findViewById(R.id.text_success);
                                        TextView text_repeats = vPopupWindow.findViewById(R.id.text_repeats);
                                        TextView text_format = vPopupWindow.findViewById(R.id.text_format);
                                        TextView text_filter = vPopupWindow.findViewById(R.id.text_filter);
                                        TextView text_title = vPopupWindow.findViewById(R.id.text_title);
                                        text_title.setText(addRecognitionPhoneBean.getMessage());
                                        text_success.setText(addRecognitionPhoneBean.getData().getSuccess() + " 条");
                                        text_repeats.setText(addRecognitionPhoneBean.getData().getRepeats() + " 条");
                                        text_format.setText(addRecognitionPhoneBean.getData().getFormat() + " 条");
                                        text_filter.setText(addRecognitionPhoneBean.getData().getFilter() + " 条");
                                        // Closes the popup and this activity, then opens the
                                        // recognition call-record screen.
                                        btn_lead.setOnClickListener(view -> {
                                            popupWindow_filtration.dismiss();
                                            finish();
                                            Toast.makeText(Preview.this, "操作成功!", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(Preview.this, CallRecord_Recognition_Activity.class);
                                            startActivity(intent);
                                        });
                                        Pop_Utils pop_utils = new Pop_Utils();
                                        pop_utils.poplisten(popupWindow_filtration, Preview.this);
                                        pop_utils.setPopupDis(popupWindow_filtration, vPopupWindow, Preview.this);
                                        //popwindow显示的位置
                                        View rootView = LayoutInflater.from(Preview.this).inflate(R.layout.popuwindow_department, null);
                                        popupWindow_filtration.showAtLocation(rootView, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(Preview.this, 20), new Dp_Px_Util().Dp2Px(Preview.this, 170));
                                        popupWindow_filtration.setTouchable(true);

                                    } else {
                                        Toast.makeText(Preview.this, addRecognitionPhoneBean.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }

                            @Override
                            public void onError(String msg) {
                                if (loadUtil != null) {
                                    loadUtil.popuwindow_dismiss(Preview.this);
                                }
                                AppAnomalyLoginUtil.errorTips(Preview.this, msg);
                            }
                        });
                    } else if (style.equals("auto")) {
                        //设置背景颜色
                        ScreenUtils.backgroundAlpha(0.5f, Preview.this);
                        // Auto mode does not post at once: it opens a popup asking for a file
                        // name, and only its confirm button sends the request through mPresenter.
                        LayoutInflater inflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View viewpop = inflater2.inflate(R.layout.item_tolead_twofile2, null, false);
                        //创建popupwindow
                        popupWindow_tolead_twofile = new PopupWindow(viewpop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        popupWindow_tolead_twofile.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                        popupWindow_tolead_twofile.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
                        EditText vEditText = viewpop.findViewById(R.id.tolead_edit);
                        TextView vTextView = viewpop.findViewById(R.id.tolead_canle_btn);
                        TextView vTextView1 = viewpop.findViewById(R.id.tolead_sure_btn);
                        vTextView.setOnClickListener(v1 -> {
                            popupWindow_tolead_twofile.dismiss();
                        });
                        vTextView1.setOnClickListener(v1 -> {
                            // Only an empty name is refused, with a toast, and the popup stays
                            // open for another try.
                            if (vEditText.getText().toString().isEmpty()) {
                                Toast.makeText(this, "文件名称不可以为空", Toast.LENGTH_SHORT).show();
                            } else {
                                Map<String, Object> map = new HashMap<>();
                                map.put("phones", list);
                                map.put("fileName", vEditText.getText().toString());
                                map.put("userId", SPUtils.getStringFromSP("userid"));
                                // Sends list, the typed file name and the user id; the reply
                                // arrives later in this activity's onSuccess.
                                mPresenter.startpostInfoHava("api/customer/recognitionImport", RecognitionImportBean.class, map);
                                popupWindow_tolead_twofile.dismiss();
                            }
                        });
                        Pop_Utils pop_utils = new Pop_Utils();
                        pop_utils.poplisten(popupWindow_tolead_twofile, Preview.this);
                        pop_utils.setPopupDis(popupWindow_tolead_twofile, viewpop, Preview.this);
                        //popwindow显示的位置
                        View rootView = LayoutInflater.from(Preview.this).inflate(R.layout.item_tolead_twofile2, null);
                        // Anchored at the bottom with zero offsets, unlike the result popups,
                        // which use fixed dp offsets from the top-left.
                        popupWindow_tolead_twofile.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                        popupWindow_tolead_twofile.setTouchable(true);
                    }
                }


            // The import case has no break and falls into this empty default, which does nothing.
            default:
        }

    }
}
