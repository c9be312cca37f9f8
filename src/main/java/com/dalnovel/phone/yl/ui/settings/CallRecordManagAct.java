package com.dalnovel.phone.yl.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.github.welvorix.adapter.Repair_Record_Adapter;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.SystemUtil;
import com.dalnovel.phone.R;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * 通话录音管理: lists the recordings of the folder chosen in the recording settings ("record_path_check"),
 * newest first. A row or its play icon plays the recording (Recoard_PlayActivity), the call icon opens the
 * dialer with the number in the file name.
 */
public class CallRecordManagAct extends BaseActivity22 {

    private ImageView gather_back;
    private TextView record_path;
    private RecyclerView recyclerview;
    private TextView tv_empty;

    @Override
    protected int Layout() {
        return R.layout.activity_call_record_manag;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        gather_back = findViewById(R.id.gather_back);
        record_path = findViewById(R.id.record_path);
        recyclerview = findViewById(R.id.recyclerview);
        tv_empty = findViewById(R.id.tv_empty);
        gather_back.setOnClickListener(v -> finish());
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void startCoding() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        iniList();
    }

    /** Scans the folder again (a recording may have been added or deleted meanwhile). */
    private void iniList() {
        String path = SPUtils.getStringFromSP("record_path_check");
        record_path.setText(TextUtils.isEmpty(path) ? "未设置录音文件夹" : path);
        List<File> files = SystemUtil.getCallRecordFiles1();
        Collections.reverse(files);
        tv_empty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        Repair_Record_Adapter adapter = new Repair_Record_Adapter(files, this);
        adapter.setFileCallBack(new Repair_Record_Adapter.FileCallBack() {
            @Override
            public void callPhone(String phone) {
                if (!phone.isEmpty()) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
            }

            @Override
            public void openMxx(String path) {
                play(new File(path));
            }

            @Override
            public void onClick(int position) {
                play(files.get(position));
            }
        });
        recyclerview.setAdapter(adapter);
    }

    private void play(File file) {
        Intent intent = new Intent(this, Recoard_PlayActivity.class);
        intent.putExtra("path", file.getPath());
        intent.putExtra("title", file.getName());
        startActivity(intent);
    }

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void onError(String error) {

    }
}
