/*
 * Groups several app-level prompts. The first is an authentication dialog that routes by a stored
 * status string to real-name authentication or to face verification. The second checks the
 * recording folder and offers deletion once the file count passes a threshold. The third queries
 * the spam-mark flags of a phone number and hands the result to a MarkInfoCallBack. Static helpers
 * route an error text to logout, a dialog or a toast by substring. The static isShowAuth flag is
 * shared by every instance, so only one authentication dialog is shown at a time until one of its
 * buttons clears the flag.
 */
package com.github.welvorix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.github.welvorix.bean.MarkInfoBean;
import com.github.welvorix.dialog.ConfigFilePathDialog;
import com.github.welvorix.dialog.CustomDialog;
import com.github.welvorix.dialog.DeleteProgressDialog;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.intercept.TokenAuthenticator;
import com.github.welvorix.ui.my.RealNameAuthenticationActivity;
import com.tencent.cloud.huiyansdkface.normal.thread.ThreadOperate;
import com.dalnovel.phone.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppAnomalyLoginUtil {

    /**
     * Kept as a field so both click listeners can dismiss the same dialog.
     */
    private Dialog updateDialog;

    /**
     * Read only when the auth button is tapped. The one-argument showAuthDialog keeps whatever
     * value was last stored, which is null on a fresh instance.
     */
    private String auth_status;

    /**
     * Static, so the one-dialog limit applies across all instances.
     */
    private static final AtomicBoolean isShowAuth = new AtomicBoolean(false);


    /** The dialog for the verification that a dial's pre-check asked for ("待实名认证" or "请人脸验证"). */
    public void showAuthDialog(Context context, String status) {
        auth_status = status;
        showAuthDialog(context);
    }

    public void showAuthDialog(final Context context) {
        // A cheap early exit. The compareAndSet below still decides the race when two callers both
        // pass this check.
        if (isShowAuth.get()) {
            Log.i("bitcat", "已弹出认证框");
            return;
        }

        boolean result = isShowAuth.compareAndSet(false, true);
        if (result) {

            // The flag was just set, so it is reset here; otherwise no later call could ever show
            // the dialog.
            if (context == null) {
                Log.i("bitcat", "context已被释放，无法弹窗");
                isShowAuth.set(false);
                return;
            }

            updateDialog = new Dialog(context, R.style.custom_dialog);
            // The context must be an Activity, because this cast throws for any other Context.
            updateDialog.setOwnerActivity((Activity) context);

            updateDialog.setContentView(R.layout.popuwindow_identity_auth);
            // The listeners are attached to this separately inflated view, which replaces the
            // first content view below.
            View view = LayoutInflater.from(context).inflate(R.layout.popuwindow_identity_auth, null);

            TextView btn_hide = view.findViewById(R.id.btn_hide);
            TextView btn_auth = view.findViewById(R.id.btn_auto);

            // Clears the flag so a later call can show the dialog again.
            btn_hide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isShowAuth.set(false);
                    updateDialog.dismiss();
                }
            });
            btn_auth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateDialog.dismiss();
                    isShowAuth.set(false);

                    //跳转认证
                    Log.i("bitcat", "认证结果：" + auth_status);
                    // Needs an exact string match. Any other status, including null, makes the tap
                    // only dismiss the dialog.
                    if ("待实名认证".equals(auth_status)) {
                        Intent intent = new Intent(context, RealNameAuthenticationActivity.class);
                        context.startActivity(intent);
                    } else if ("请人脸验证".equals(auth_status)) {
                        new FaceVerifyPop().popuwindow(context);
                    }
                }
            });
            updateDialog.setContentView(view);
            // With back-key cancel off, the two buttons are the only way out, and each of them
            // clears isShowAuth.
            updateDialog.setCancelable(false);
            updateDialog.show();
        }
    }

    /**
     * 清理认证信息
     */
    public void clearAuthorInfo() {
        // Turns off the remembered-password flag and blanks the stored authorization and
        // token-timeout strings.
        SPUtils.putBoolean2SP("remember_password", false);
        SPUtils.putString2SP("user_authorization", "");
        SPUtils.putString2SP("user_token_timeout_message", "");
    }

    /**
     * 检查录音文件是否超过2000个
     */
    public void checkRecordingFiles(Context context) {

        // When the path check reports an error, the user is sent to path configuration and
        // counting is skipped.
        boolean isError = SystemUtil.checkRecordPathCheck();
        if (isError) {
            new CustomDialog.Builder(context)
                    .setTitle("系统提示")
                    .setMessage("录音路径配置不正确，请处理。")
                    .setOkButton("设置路径", view -> new ConfigFilePathDialog().setCallRecordPath(context))
                    .setCancelButton("取消", view -> {})
                    .show();
            return;
        }

        String path = SystemUtil.getRecordPath10Style();
        int count = FileUtil.getFileCount(path);

        // 1800 or fewer files shows nothing. 1801 to 1999 files gives the "nearly 2000" message,
        // and 2000 or more gives the "over 2000" message. For example, 1950 files gives the
        // "nearly" text.
        if (count > 1800) {
            String message;
            if (count >= 2000) {
                message = "录音文件数量超过2000条，请及时处理。";
            } else {
                message = "录音文件即将达到2000条，请及时处理。";
            }
            new CustomDialog.Builder(context)
                    .setTitle("系统提示")
                    .setMessage(message)
                    .setOkButton("删除", view -> deleteFiles(context))
                    .setCancelButton("暂不处理", view -> {})
                    .show();
        }
    }

    /**
     * 删除录音文件
     */
    private void deleteFiles(Context context) {
        // Lists the same directory that checkRecordingFiles counted.
        String path = SystemUtil.getRecordPath10Style();
        Log.i("bitcat", "当前文件路径：" + path);
        File[] files = FileUtil.getFiles(path);
        Log.i("bitcat", "当前文件路径数量：" + files.length);
        // DeleteProgressDialog does the deletion itself and reports deleted and total counts to
        // this listener.
        DeleteProgressDialog dialog = new DeleteProgressDialog(context, files, new DeleteProgressDialog.DeleteListener() {
            @Override
            public void onDeleteComplete(int deletedCount, int totalCount) {
                // The toast is posted through runOnUiThread, so it is shown on the UI thread
                // whichever thread reports completion.
                ThreadOperate.runOnUiThread(() -> Toast.makeText(context, String.format("成功删除 %d/%d 个文件", deletedCount, totalCount), Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onDeleteCancelled(int deletedCount, int totalCount) {
                ThreadOperate.runOnUiThread(() -> Toast.makeText(context, String.format("已取消，已删除 %d/%d 个文件", deletedCount, totalCount), Toast.LENGTH_SHORT).show());
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Posts the stored user id and the phone number. backOk fires only when the response is a
     * MarkInfoBean with code 200 and non-null custom data. Every other outcome, including onError,
     * leaves the callback uncalled.
     */
    public void getMarkInfo(String phone, final MarkInfoCallBack back) {
        Log.i("bitcat", "查询标记接口");
        Map<String, Object> par = new HashMap<>();
        par.put("userId", SPUtils.getStringFromSP("userid"));
        par.put("phone", phone);
        NetUtil22.getInstance().getInfoHava("/api/app/getMarkInfo", MarkInfoBean.class, par, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object obj) {
                if (obj instanceof MarkInfoBean) {
                    MarkInfoBean bean = (MarkInfoBean) obj;
                    if (bean.getCode() == 200) {
                        MarkInfoBean.DataDTO customData = bean.getCustomData();
                        if (customData != null) {
                            List<String> markList = new ArrayList<>();
                            // A provider counts as marked when its field is non-null and non-zero.
                            // The list keeps this fixed order of the six checks.
                            if (customData.getWs360() != null && customData.getWs360() != 0) {
                                markList.add("360");
                            }
                            if (customData.getTelephoneState() != null && customData.getTelephoneState() != 0) {
                                markList.add("电话邦");
                            }
                            if (customData.getSougou() != null && customData.getSougou() != 0) {
                                markList.add("搜狗");
                            }
                            if (customData.getTencent() != null && customData.getTencent() != 0) {
                                markList.add("腾讯");
                            }
                            if (customData.getBaidu() != null && customData.getBaidu() != 0) {
                                markList.add("百度");
                            }
                            if (customData.getTeddyBear() != null && customData.getTeddyBear() != 0) {
                                markList.add("泰迪熊");
                            }

                            // Platform names are joined with "、". If no field is set, the join is
                            // empty and backOk is still called, so callers can check markList
                            // size.
                            String message = "重要提醒：您的号码：" + phone + "，已被" + String.join("、", markList) + "平台标记为骚扰电话，号码被标记接通率会降低，而且被投诉的风险非常大，请更换号码或者手动去除标记！";
                            back.backOk(markList, message);
                        }
                    }
                }
            }

            @Override
            public void onError(String errMsg) {

            }
        });
    }

    /**
     * The OK button opens a fixed help page through an ACTION_VIEW intent. Cancel only closes the
     * dialog.
     */
    public void showMarkInfoTips(Context context, String message) {

        new CustomDialog.Builder(context)
                .setTitle("重要提醒")
                .setMessage(message)
                .setCancelButton("暂不处理", view -> {})
                .setOkButton("前往处理", view -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.vendor.example/?p=165"))))
                .show();
    }


    /**
     * Passes an empty extent_msg, so an expiry message shows no extra text after "您的会员".
     */
    public static void errorTips(Context context, String text) {
        errorTips(context, text, "");
    }

    public static void errorTips(Context context, String text, String extent_msg) {

        // Checks run in this order and the first match wins. A text containing both "401" and
        // "404" leads to logout. The text must not be null.
        if (text.contains("401")) {
            new TokenAuthenticator().showLogoutPop(context);
        } else if (text.contains("404")) {
            dialogMessage(context, "网络出现异常，请稍后再试！！！");
        } else if (text.contains("用户有效期不足")) {
            new Dialog_Utils().ini_dialog(context, "您的会员" + extent_msg + "已到期，如需继续使用，请联系管理员续费！");
        } else {
            ToastUtils.showToast(text);
        }
    }

    /**
     * 弹单按钮消息窗口
     */
    private static void dialogMessage(Context context, String msg) {
        dialogMessage(context, msg, null);
    }

    /**
     * A null dialogResult is replaced with no-op callbacks, so the dialog service always receives
     * a callback object.
     */
    public static void dialogMessage(Context context, String msg, CommonDialogUtils.DialogService.DialogResult dialogResult) {

        if (dialogResult == null) {
            dialogResult = new CommonDialogUtils.DialogService.DialogResult() {
                @Override
                public void clickOk() {
                    //点击了确定
                }

                @Override
                public void clickCancel() {
                    //点击了取消
                }

            };
        }

        CommonDialogUtils.SimpleDialogServiceImpl simpleDialog = new CommonDialogUtils.SimpleDialogServiceImpl();
        simpleDialog.showDialog(context, msg, dialogResult);
    }


    public void iniUserDate(Context context) {
    }


    /**
     * Receives the marking platforms in check order together with a ready-to-show warning message.
     */
    public interface MarkInfoCallBack {
        void backOk(List<String> markList, String message);
    }


}
