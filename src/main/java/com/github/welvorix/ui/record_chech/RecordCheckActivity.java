package com.github.welvorix.ui.record_chech;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.RecordHintUtil;
import com.github.welvorix.utils.SystemUtil;
import com.dalnovel.phone.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 录音检测: shows the recording folder in use (the saved one, or the brand's default) and whether it
 * exists, and lists the call recordings found in it and in the brand's folders, newest first, so the
 * user can see that the phone's recordings are found. The path button offers the brand's folders
 * (RecordHintUtil); the check button scans again.
 */
public class RecordCheckActivity extends BaseActivity22 {

    ImageView gather_back;
    TextView record_path, record_state, btn_path, btn_check;
    ListView record_list;
    private List<File> files = new ArrayList<>();

    @Override
    protected int Layout() {
        return R.layout.activity_record_check;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        gather_back = findViewById(R.id.gather_back);
        record_path = findViewById(R.id.record_path);
        record_state = findViewById(R.id.record_state);
        btn_path = findViewById(R.id.btn_path);
        btn_check = findViewById(R.id.btn_check);
        record_list = findViewById(R.id.record_list);
        gather_back.setOnClickListener(v -> finish());
        btn_check.setOnClickListener(v -> check());
        btn_path.setOnClickListener(v -> new RecordHintUtil().Recorderror(this, files.isEmpty() ? "2" : ""));
    }

    @Override
    protected void startCoding() {
        check();
    }

    private void check() {
        String path = SystemUtil.getRecordPath10Style();
        record_path.setText(path.isEmpty() ? "未设置录音路径" : path);
        files = SystemUtil.getCallRecordFiles();
        if (SystemUtil.checkRecordPathCheck()) {
            record_state.setText("录音文件夹不存在,请设置录音路径(共找到" + files.size() + "个录音文件)");
        } else {
            record_state.setText(files.isEmpty() ? "没有检测到录音文件,请检查是否开启了通话录音" : "共检测到" + files.size() + "个录音文件");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        List<String> rows = new ArrayList<>();
        for (int i = files.size() - 1; i >= 0; i--) {
            File f = files.get(i);
            rows.add(f.getName() + "\n" + format.format(f.lastModified()) + "  " + f.length() / 1024 + "KB");
        }
        record_list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void onError(String msg) {

    }
}
