/*
 * Lets the logged-in user view and change profile details: avatar, name, password, company and
 * department. initView loads the saved avatar URL with Glide, wires the rows to the photo dialog
 * and to NameActivity and Password_Activity, and requests the company and department. A gallery
 * image that returns through onActivityResult is compressed and uploaded under the saved "userid".
 * The returned URL is stored under "userima" and shown.
 */
package com.github.welvorix.ui.my;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.github.welvorix.bean.Company_Bean;
import com.github.welvorix.bean.UserImaBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.CompressUtils;
import com.github.welvorix.utils.PhotoUtils;
import com.github.welvorix.utils.SPUtils;
import com.dalnovel.phone.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import khangtran.preferenceshelper.PrefHelper;

//修改信息
public class UserImaActivity extends BaseActivity22 {



    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.photoview)
    ImageView photoView;
    @BindView(R.id.llUserIma)
    LinearLayout llUserIma;
    @BindView(R.id.llUserPwd)
    LinearLayout llUserPwd;
    @BindView(R.id.llUserName)
    LinearLayout llUserName;
    @BindView(R.id.llUser)
    LinearLayout llUser;
    @BindView(R.id.llDepartment)
    LinearLayout llDepartment;
    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvUserName)
    TextView tvUserName;

    @Override
    protected int Layout() {
        return R.layout.activity_user_ima;
    }

    @Override
    public void onError(String e) {

    }

    @Override
    public void onSuccess(Object o) {
    }

    @Override
    protected void startCoding() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reading the name here rather than in initView refreshes it every time the activity comes
        // back to the foreground, for example after the name screen finishes. "未知" is shown when
        // KEY_NAME has no value.
        String userName = PrefHelper.getStringVal("KEY_NAME", "未知");
        tvUserName.setText(userName);
    }

    /**
     * The avatar URL saved under "userima" is drawn cropped to a circle. After a new upload it is
     * redrawn with 20-pixel rounded corners instead, so the shape differs until the activity is
     * opened again.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        //显示图片
        Glide.with(this)
                .load(SPUtils.getStringFromSP("userima"))
                .apply(RequestOptions.circleCropTransform())
                .into(photoView);
        gather_back.setOnClickListener(v -> finish());

        // onActivityResult uploads only results with request code 2; code 1 is only logged.
        llUserIma.setOnClickListener(v -> PhotoUtils.showTakePhotoDialog(this, "2"));
        llUserName.setOnClickListener(v -> startActivity(new Intent(this, NameActivity.class)));
        llUserPwd.setOnClickListener(v -> startActivity(new Intent(this, Password_Activity.class)));
        iniGetDate();
    }

    /**
     * Shows the stored "user" value at once, then asks /api/customer/findCompanyDepartment about
     * the saved "userid". A Company_Bean reply writes company and department into one text view,
     * so company "A" and department "B" give " A   B". Errors are ignored, leaving the text as
     * laid out.
     */
    private void iniGetDate() {
        tvUser.setText(SPUtils.getStringFromSP("user"));
        Map<String, Object> param = new HashMap<>();
        param.put("userId", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().getInfoHava("/api/customer/findCompanyDepartment", Company_Bean.class, param, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof Company_Bean) {
                    Company_Bean company_bean = (Company_Bean) object;
                    tvDepartment.setText(" " + company_bean.getData().getCompany() + "   " + company_bean.getData().getDepartment());
                }
            }
            @Override
            public void onError(String e) {

            }
        });
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely, whatever the request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Only logs the size of the file at PhotoUtils.photoPath in megabytes. For
                    // example, 3,145,728 bytes / 1024 / 1024 gives 3.0.
                    File fileT = new File(PhotoUtils.photoPath);
                    float sizet = fileT.length() / 1024f / 1024f;
                    Log.e("aaa", "图片压缩前:" + sizet + "MB");
                    break;
                case 2:
                    // requireNonNull turns a missing intent, Uri or cursor into a
                    // NullPointerException at that point rather than later.
                    Objects.requireNonNull(data);
                    // 获得图片的uri
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    ContentResolver resolver = getContentResolver();
                    Objects.requireNonNull(uri);
                    Cursor cursor = resolver.query(uri, proj, null, null, null);

                    // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                    Objects.requireNonNull(cursor);
                    String path;
                    // The cursor is closed in finally so it is released even if reading the column
                    // throws. A missing DATA column yields a null path, which is handled below.
                    try {
                        cursor.moveToFirst();
                        // 获得用户选择的图片的索引值
                        int column_index = cursor.getColumnIndex(proj[0]);
                        path = column_index < 0 ? null : cursor.getString(column_index);
                    } finally {
                        cursor.close();
                    }
                    // Without a file path the picture cannot be read, so the user is asked to
                    // choose again and nothing is uploaded.
                    if (path == null) {
                        Toast.makeText(this, "无法读取该图片,请重新选择!", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    File file = new File(path);

                    Log.e("aaa", "图片压缩前:" + file.length() / 1024f / 1024f + "MB");
                    // Compression reports back through this callback with the compressed File in
                    // its obj field. The size check and the upload happen only inside it, and the
                    // callback returns false after either branch.
                    CompressUtils.compress(this, file, s -> {
                        File file1 = (File) s.obj;
                        Log.e("aaa", "图片压缩后: " + file1.length() / 1024f / 1024f + "MB");
                        BitmapFactory.decodeFile(file1.getPath());

                        long fileSize = file.length();
                        // The length checked is that of the originally picked file. The limit is
                        // 1024 * 1024 * 5 = 5,242,880 bytes, so a pick of 5,300,000 bytes is
                        // refused.
                        if (fileSize < (1024 * 1024 * 5)) {//5mb

                            Map<String, Object> param = new HashMap<>();
                            param.put("userId", SPUtils.getStringFromSP("userid"));
                            // The compressed file is posted with the saved "userid". The reply's
                            // data string is stored under "userima", which both this callback and
                            // initView read the avatar from.
                            NetUtil22.getInstance().postInfoFileHave("/api/user/uploadPicture", UserImaBean.class, file1, param, "", new NetUtil22.NetCallBack() {
                                @Override
                                public void onSuccess(Object object) {
                                    if (object instanceof UserImaBean) {
                                        UserImaBean userImaBean = (UserImaBean) object;
                                        Log.e("aaa", "图片" + userImaBean.getData());
                                        SPUtils.putString2SP("userima", userImaBean.getData());
                                        //显示图片
                                        Glide.with(UserImaActivity.this)
                                                .load(SPUtils.getStringFromSP("userima"))
                                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                                                .into(photoView);
                                    }
                                }

                                @Override
                                public void onError(String e) {

                                }
                            });

                        } else {
                            Toast.makeText(this, "图片大于5Mb,请重新选择!", Toast.LENGTH_SHORT).show();
                        }


                        return false;
                    });

                    break;
                default:
                    break;

            }
        }
    }
}
