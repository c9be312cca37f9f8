package com.github.welvorix.ui.admin_lead;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.github.welvorix.adapter.Lead_DepartmentLisetAdapter;
import com.github.welvorix.adapter.Lead_FindNormal_Adapter;
import com.github.welvorix.bean.Lead_AllDepartment_Bean;
import com.github.welvorix.bean.Lead_FindNormal_Bean;
import com.github.welvorix.bean.PhoneFileBean;
import com.github.welvorix.mvp.Constant22;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.LoadingDialogUtils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增线索: the company admin picks an Excel file of numbers and the staff to hand it to (by department),
 * then uploads it to /api/app/companyUpload; the numbers are shared out among the chosen staff.
 * Ends with RESULT_OK after an upload, so AdminLeadActivity reloads its list.
 */
public class AdminLead_Add_Activity extends BaseActivity22 {

    private static final int PICK_FILE = 1;

    private ImageView gather_back;
    private LinearLayout ll_file;
    private TextView tv_file;
    private TextView tv_department;
    private RecyclerView department_recyclerview;
    private CheckBox cb_all;
    private RecyclerView normal_recyclerview;
    private Button btn_confirm;

    private File file;
    private Lead_FindNormal_Adapter normalAdapter;

    @Override
    protected int Layout() {
        return R.layout.activity_admin_lead_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        gather_back = findViewById(R.id.gather_back);
        ll_file = findViewById(R.id.ll_file);
        tv_file = findViewById(R.id.tv_file);
        tv_department = findViewById(R.id.tv_department);
        department_recyclerview = findViewById(R.id.department_recyclerview);
        cb_all = findViewById(R.id.cb_all);
        normal_recyclerview = findViewById(R.id.normal_recyclerview);
        btn_confirm = findViewById(R.id.btn_confirm);
        for (View v : new View[]{gather_back, ll_file, tv_department, btn_confirm}) {
            v.setOnClickListener(this::onClick);
        }
        department_recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        normal_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        cb_all.setOnClickListener(v -> {
            if (normalAdapter != null) {
                normalAdapter.itemAllCheckCallBack(cb_all.isChecked());
                normalAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void startCoding() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        mPresenter.startpostInfoHava1(Constant22.BASE_Lead_AllDepartment, Lead_AllDepartment_Bean.class, map, "");
        findNormal("");
    }

    /** The staff of a department ("" for all departments the user manages). */
    private void findNormal(String departmentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        map.put("departmentId", departmentId);
        mPresenter.startpostInfoHava1(Constant22.BASE_Lead_FindNormal, Lead_FindNormal_Bean.class, map, "");
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.gather_back:
                finish();
                break;
            case R.id.ll_file:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/vnd.ms-excel", "text/csv", "text/plain"});
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, PICK_FILE);
                break;
            case R.id.tv_department://全部部门
                tv_department.setText("全部部门");
                findNormal("");
                break;
            case R.id.btn_confirm:
                upload();
                break;
        }
    }

    private void upload() {
        if (file == null) {
            ToastUtils.showToast("请选择线索文件");
            return;
        }
        String normalId = normalAdapter == null ? "" : normalAdapter.normalId();
        if (normalId.isEmpty()) {
            ToastUtils.showToast("请选择分配的员工");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        map.put("normalId", normalId);
        btn_confirm.setEnabled(false);
        LoadingDialogUtils.showDialog(this, "正在上传...", false);
        NetUtil22.getInstance().postInfoFileHave(Constant22.BASE_Lead_CompanyUpload, PhoneFileBean.class, file, map, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object data) {
                LoadingDialogUtils.closeDialog();
                btn_confirm.setEnabled(true);
                PhoneFileBean bean = (PhoneFileBean) data;
                if (bean.getCode() != null && bean.getCode() == 200) {
                    PhoneFileBean.CustomDataDTO c = bean.getCustomData();
                    ToastUtils.showToast(c == null ? "上传成功" : "上传成功" + c.getSuccess() + "条，重复" + c.getRepeats() + "条，格式错误" + c.getFormat() + "条");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showToast(bean.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                LoadingDialogUtils.closeDialog();
                btn_confirm.setEnabled(true);
                ToastUtils.showToast(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            file = copy(data.getData());
            tv_file.setText(file == null ? "" : file.getName());
        }
    }

    /** The picked file as a file of the cache folder, under the name the picker gives. */
    private File copy(Uri uri) {
        String name = uri.getLastPathSegment();
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                name = cursor.getString(0);
            }
        } catch (Exception ignored) {
            // a plain file uri has no name column: keep its last segment
        }
        File copy = new File(getCacheDir(), new File(TextUtils.isEmpty(name) ? "lead.xls" : name).getName());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy;
        } catch (Exception e) {
            ToastUtils.showToast("文件读取失败");
            return null;
        }
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof Lead_AllDepartment_Bean && ((Lead_AllDepartment_Bean) o).getData() != null) {
            List<Lead_AllDepartment_Bean.DataDTO> departments = ((Lead_AllDepartment_Bean) o).getData();
            Lead_DepartmentLisetAdapter adapter = new Lead_DepartmentLisetAdapter(departments, this);
            adapter.setCompanyListCallBack(position -> {
                tv_department.setText(departments.get(position).getLabel());
                findNormal(departments.get(position).getValue());
            });
            department_recyclerview.setAdapter(adapter);
        }
        if (o instanceof Lead_FindNormal_Bean && ((Lead_FindNormal_Bean) o).getData() != null) {
            normalAdapter = new Lead_FindNormal_Adapter(((Lead_FindNormal_Bean) o).getData(), this);
            normalAdapter.setCheckCallBack((position, status) -> normalAdapter.itemClickCallBack(position, status));
            normal_recyclerview.setAdapter(normalAdapter);
            cb_all.setChecked(false);
        }
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }
}
