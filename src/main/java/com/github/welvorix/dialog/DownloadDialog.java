/*
 * Shows a task's name, start time, status and progress in a modal dialog and, for a completed
 * task, import counts parsed from its JSON payload. Callers configure a Builder, whose show()
 * copies the settings into a new dialog; onCreate then binds them to the layout. A static flag
 * shared by all instances lets only one dialog open through the Builder at a time: show() sets it
 * and the ok and cancel wrappers clear it. Back press and outside touch are disabled, so a button
 * tap is what clears the flag.
 */
package com.github.welvorix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.welvorix.bean.task.TaskCenterBean;
import com.github.welvorix.utils.task.TaskStatusUtil;
import com.google.gson.Gson;
import com.dalnovel.phone.R;

public class DownloadDialog extends Dialog{
    /**
     * Shared by every instance; true from a Builder show() until a wrapped ok or cancel click.
     */
    static boolean current_show;

    public DownloadDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    /**
     * These fields are filled by Builder.create; a null value leaves the layout's own content.
     */
    private String title;
    private TaskCenterBean.DataDTO dataDTO;
    private String okButtonText;
    private String cancelButtonText;
    private View.OnClickListener okClick;
    private View.OnClickListener cancelClick;
    /**
     * Controls the cancel button and the divider beside it together.
     */
    private boolean cancelShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download);
        TextView titleTextView = findViewById(butterknife.R.id.title);
        ProgressBar mProgressBar = findViewById(R.id.progressBar);
        TextView tvProgress = findViewById(R.id.tvProgress);
        TextView tvSpeed = findViewById(R.id.tvSpeed);
        TextView tv_taskName = findViewById(R.id.tv_taskName);
        TextView tv_taskTime = findViewById(R.id.tv_taskTime);
        TextView tv_taskStatus = findViewById(R.id.tv_taskStatus);
        LinearLayout ll_importResult = findViewById(R.id.ll_importResult);
        TextView tv_filter = findViewById(R.id.tv_filter);
        TextView tv_repeats = findViewById(R.id.tv_repeats);
        TextView tv_format = findViewById(R.id.tv_format);
        TextView tv_success = findViewById(R.id.tv_success);
        Button confirmButton = findViewById(R.id.btn_ok);
        Button cancelButton = findViewById(R.id.btn_cancel);
        View divider = findViewById(R.id.v_center);

        // Each setting is applied only when present, so unset values keep the layout defaults.
        if(title != null){
            titleTextView.setText(title);
        }
        if(dataDTO != null){
            tv_taskName.setText(dataDTO.getTaskName());
            tv_taskTime.setText(dataDTO.getStartTime());
            tv_taskStatus.setText(TaskStatusUtil.toTaskText(dataDTO.getStatus()));
            // The value is used as a percent, e.g. 40 fills the bar to 40 and shows "40%"; without
            // a progress bar neither is set.
            if(mProgressBar != null){
                mProgressBar.setProgress(dataDTO.getProgress());
                tvProgress.setText("导入进度：" + dataDTO.getProgress() + "%");
            }
            //加载展示结果
            if(dataDTO.getStatus().equals("completed")) {
                if (!TextUtils.isEmpty(dataDTO.getJsonData())) {
                    Gson gson = new Gson();
                    // Gson maps the payload to ImportResult; the four counts fill the rows and the
                    // block becomes visible only if parsing yields an object.
                    TaskCenterBean.ImportResult importResult = gson.fromJson(dataDTO.getJsonData(), TaskCenterBean.ImportResult.class);
                    if(importResult != null){
                        tv_filter.setText("企业数据重复：" + importResult.getFilter() + "条");
                        tv_repeats.setText("文件数据重复：" + importResult.getRepeats() + "条");
                        tv_format.setText("格式错误：" + importResult.getFormat() + "条");
                        tv_success.setText("导入成功：" + importResult.getSuccess() + "条");
                        ll_importResult.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        if(cancelButtonText != null){
            cancelButton.setText(cancelButtonText);
        }
        if(okButtonText != null){
            confirmButton.setText(okButtonText);
        }
        if(okClick != null){
            // The flag is cleared and the dialog dismissed before the caller's listener runs, so
            // that listener can open a new dialog through the Builder.
            confirmButton.setOnClickListener(v -> {
                current_show = false;
                dismiss();
                okClick.onClick(v);
            });
        }
        if (cancelClick != null) {
            // Same order as the ok button: clear the flag, dismiss, then call the caller's
            // listener.
            cancelButton.setOnClickListener(v -> {
                current_show = false;
                dismiss();
                cancelClick.onClick(v);
            });
        }
        // Divider and cancel button are hidden together so a lone ok button shows without a
        // separator.
        divider.setVisibility(cancelShow ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(cancelShow ? View.VISIBLE : View.GONE);


    }

    /**
     * Collects settings with chained setters; nothing is created until show().
     */
    public static class Builder{
        private Context context;
        private String title;
        private TaskCenterBean.DataDTO dataDTO;
        private String cancelButtonText;
        private String okButtonText;
        private View.OnClickListener okClick;
        private View.OnClickListener cancelClick;
        /**
         * Defaults to true, so the cancel button shows unless turned off.
         */
        private Boolean cancelShow = true;
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        public Builder setInfo(TaskCenterBean.DataDTO dataDTO) {
            this.dataDTO = dataDTO;
            return this;
        }
        public Builder setCancelShow(Boolean cancelShow) {
            this.cancelShow = cancelShow;
            return this;
        }
        public Builder setCancelButton(String buttonText, View.OnClickListener cancelClick) {
            this.cancelButtonText = buttonText;
            this.cancelClick = cancelClick;
            return this;
        }

        public Builder setOkButton(String buttonText, View.OnClickListener okClick) {
            this.okButtonText = buttonText;
            this.okClick = okClick;
            return this;
        }
        /**
         * Private, so instances come only through show(), which also manages the shared flag.
         */
        private DownloadDialog create() {
            DownloadDialog instance = new DownloadDialog(context);
            instance.title = this.title;
            instance.dataDTO = this.dataDTO;
            instance.okButtonText = this.okButtonText;
            instance.cancelButtonText = this.cancelButtonText;
            instance.okClick = this.okClick;
            instance.cancelClick = this.cancelClick;
            instance.cancelShow = this.cancelShow;
            return instance;
        }
        public DownloadDialog show() {
            // Returns null while another dialog is flagged as showing; callers must handle that.
            if (current_show) {
                Log.i("dialogdev","已有弹出框执行");
                return null;
            }
            DownloadDialog instance = create();
            // With back press and outside touch disabled, the dialog is left through its buttons.
            instance.setCancelable(false);
            instance.setCanceledOnTouchOutside(false);
            instance.show();
            // Set only after show() has returned.
            current_show = true;
            return instance;
        }
    }

}
