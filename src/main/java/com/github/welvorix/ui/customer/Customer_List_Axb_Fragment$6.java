/*
 * Handles a tap that starts photo recognition from the customer list. It first stores "auto" as
 * the style, then branches on the stored text_vip number. A value of zero shows a trial popup
 * whose accept button posts an order and writes the reply back into text_vip. Any other value
 * needs camera permission and opens a style popup with manual capture, automatic capture and
 * renewal buttons. Both popups live in fields of the owning fragment so the nested listeners and
 * callbacks can dismiss them. The style popup also asks the server for the user's authority and
 * reveals two rows only when the reply shows no current access.
 */
package com.github.welvorix.ui.customer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.github.welvorix.bean.VipExperienceBean;
import com.github.welvorix.bean.VipTypeBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.ui.autophoto.TakePhoto;
import com.github.welvorix.ui.vip.RenewIndexActivity;
import com.github.welvorix.utils.FileUtils;
import com.github.welvorix.utils.PermissionUtils;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.dalnovel.phone.R;

import java.io.File;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import static android.content.Context.LAYOUT_INFLATER_SERVICE;
import static com.github.welvorix.mvp.Constant22.photo_path;

/**
 * Holds the fragment whose popup fields, photo path and activity every branch of onClick reads and
 * writes.
 */
class Customer_List_Axb_Fragment$6 implements View.OnClickListener {
    final Customer_List_Axb_Fragment listFragment;

    Customer_List_Axb_Fragment$6(Customer_List_Axb_Fragment customerListAxbFragment) {
        this.listFragment = customerListAxbFragment;
    }

    @Override
    public void onClick(View v) {
        // Written before the branch, so the style becomes auto even when the tap ends in the trial
        // popup or a permission request.
        SPUtils.putString2SP("style", "auto");
        // text_vip is parsed as a decimal number, and zero selects the trial path. If the trial
        // reply's data was stored as 0, the next tap shows the trial popup again.
        if (Long.valueOf(SPUtils.getStringFromSP("text_vip")) == 0) {
            ScreenUtils.backgroundAlpha(0.5f, listFragment.getActivity());
            LayoutInflater mLayoutInflater = (LayoutInflater) listFragment.getActivity()
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent because the PopupWindow becomes its container; the lint
            // warning about a null root is suppressed for that reason.
            @SuppressLint("InflateParams") View view0 = mLayoutInflater.inflate(R.layout.item_get_three_vip, null, false);

            // Stored on the fragment, not in a local, so the cancel button and the network
            // callback reach the same window; the last constructor argument makes it focusable.
            listFragment.popupWindow_get_three_vip = new PopupWindow(view0,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Both sizes are reset to MATCH_PARENT after construction, overriding the WRAP_CONTENT
            // height given to the constructor.
            listFragment.popupWindow_get_three_vip.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            listFragment.popupWindow_get_three_vip.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            TextView btn_cancle = view0.findViewById(R.id.btn_cancle);
            TextView btn_getvip = view0.findViewById(R.id.btn_getvip);
            // Cancel only dismisses and leaves text_vip unchanged, so the next tap shows this
            // popup again.
            btn_cancle.setOnClickListener(view11 -> listFragment.popupWindow_get_three_vip.dismiss());
            btn_getvip.setOnClickListener(view1 -> {
                // Request body for the trial order: the stored user id and the fixed shippingType
                // recognition_30.
                Map<String, Object> map1 = new HashMap<>();
                map1.put("userId", SPUtils.getStringFromSP("userid"));
                map1.put("shippingType", "recognition_30");
                // The result arrives through the NetCallBack below rather than as a return value;
                // the empty fourth argument is passed as given.
                NetUtil22.getInstance().postInfoHava1("/api/orders/experienceMember", VipExperienceBean.class, map1, "", new NetUtil22.NetCallBack() {

                    @Override
                    public void onSuccess(Object entity) {
                        // Dismisses before the type check, so the popup closes on any success
                        // reply, even one that is not a VipExperienceBean.
                        listFragment.popupWindow_get_three_vip.dismiss();
                        if (entity instanceof VipExperienceBean) {
                            // The reply's data is turned into text with "" + and replaces
                            // text_vip, which picks the branch on the next tap.
                            SPUtils.putString2SP("text_vip", "" + ((VipExperienceBean) entity).getData());
                            Toast.makeText(listFragment.getActivity(), "会员开通成功,首次使用赠送三天会员,后续如需使用请开通文字识别会员", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // On error the message is shown: the popup stays open and text_vip keeps its old value.
                    @Override
                    public void onError(String msg) {
                        Toast.makeText(listFragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
            });
            // The helpers are attached after the buttons are wired and before the window is shown.
            Pop_Utils mPop_utils = new Pop_Utils();
            mPop_utils.poplisten(listFragment.popupWindow_get_three_vip, listFragment.getActivity());

            mPop_utils.setPopupDis(listFragment.popupWindow_get_three_vip, view0, listFragment.getActivity());
            // Inflated only as the view argument for showAtLocation, which places the popup at the
            // bottom with no offset.
            View rootView = LayoutInflater.from(listFragment.getActivity())
                    .inflate(R.layout.item_recognition_style, null);
            listFragment.popupWindow_get_three_vip.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            listFragment.popupWindow_get_three_vip.setTouchable(true);
        } else {
            // Without camera permission no popup is built on this tap; a permission request is
            // made instead, so the user must tap again after granting it.
            if (PermissionUtils.checkPermission(listFragment.getActivity(), Manifest.permission.CAMERA)) {
                ScreenUtils.backgroundAlpha(0.5f, listFragment.getActivity());
                LayoutInflater mLayoutInflater = (LayoutInflater) listFragment.getActivity()
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams") View view = mLayoutInflater.inflate(R.layout.item_recognition_style, null, false);

                // A new window replaces the fragment field on each tap, and every button below
                // dismisses whichever window the field holds at that moment.
                listFragment.popupWindow_Recognition_style = new PopupWindow(view,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                listFragment.popupWindow_Recognition_style.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                listFragment.popupWindow_Recognition_style.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                TextView hand_recognition = view.findViewById(R.id.hand_recognition);
                TextView auto_recognition = view.findViewById(R.id.auto_recognition);
                LinearLayout ll1 = view.findViewById(R.id.ll1);
                LinearLayout ll2 = view.findViewById(R.id.ll2);
                Button leave_vip_btn = view.findViewById(R.id.leave_vip_btn);
                // Both rows start hidden and only the authority reply can reveal them. If the
                // request fails or the reply is not a VipTypeBean, they stay hidden.
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SPUtils.getStringFromSP("userid"));
                NetUtil22.getInstance().getInfoHava("/api/orders/getAuthority", VipTypeBean.class, map, new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object entity) {
                        if (entity instanceof VipTypeBean) {
                            // An empty expiry date or a status of 0 counts as no access and
                            // reveals the rows without parsing the date.
                            if (((VipTypeBean) entity).getData().getAbilityExpireDate().isEmpty() || ((VipTypeBean) entity).getData().getStatus() == 0) {
                                ll1.setVisibility(View.VISIBLE);
                                ll2.setVisibility(View.VISIBLE);
                            } else {
                                LocalDate today = LocalDate.now();
                                // Parsed as ISO date text. Because isAfter is strict, an expiry
                                // equal to today still counts as valid on its last day.
                                LocalDate cusDate = LocalDate.parse(((VipTypeBean) entity).getData().getAbilityExpireDate());
                                if (today.isAfter(cusDate)) {
                                    ll1.setVisibility(View.VISIBLE);
                                    ll2.setVisibility(View.VISIBLE);
                                } else {//在vip
                                    // Within the valid period the rows are shown only for ability
                                    // 0, 2 or 3; any other value, such as 1, keeps them hidden.
                                    if (((VipTypeBean) entity).getData().getAbility() == 0
                                            || ((VipTypeBean) entity).getData().getAbility() == 2
                                            || ((VipTypeBean) entity).getData().getAbility() == 3) {
                                        ll1.setVisibility(View.VISIBLE);
                                        ll2.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }

                    // Errors are dropped, which leaves both rows hidden.
                    @Override
                    public void onError(String msg) {
                    }
                });

                hand_recognition.setOnClickListener(v1 -> {
                    // Creates photo_path and any missing parent directories before the file name
                    // is built.
                    File pictureFileDir = new File(photo_path);
                    if (!pictureFileDir.exists()) {
                        pictureFileDir.mkdirs();
                    }
                    // The file name is the current millisecond clock value followed by .jpg.
                    long time = System.currentTimeMillis();
                    String picName = time + ".jpg";
                    // The full path is saved on the fragment before launching, since the capture
                    // writes to this file and the path otherwise exists only in locals here.
                    listFragment.photoPath = photo_path + "/" + picName;
                    File pictureFile = new File(photo_path, picName);
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera app gets a Uri from FileUtils rather than the raw File, and
                    // EXTRA_OUTPUT tells it to write the image there.
                    Uri uri = FileUtils.getUriForFile(pictureFile);
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // Request code 1 identifies this capture when the fragment's onActivityResult
                    // runs.
                    listFragment.startActivityForResult(intentFromCapture, 1);
                    listFragment.popupWindow_Recognition_style.dismiss();
                });
                auto_recognition.setOnClickListener(v12 -> {


                    // Automatic mode hands off to TakePhoto with style auto and is started without
                    // waiting for a result.
                    Intent intent1 = new Intent(listFragment.getActivity(), TakePhoto.class);
                    intent1.putExtra("style", "auto");
                    listFragment.startActivity(intent1);
                    listFragment.popupWindow_Recognition_style.dismiss();

                });

                leave_vip_btn.setOnClickListener(v13 -> {
                    listFragment.popupWindow_Recognition_style.dismiss();
                    // The intent is built from the application object returned by ReflectionUtils,
                    // and paytype recognition is passed to the renewal screen.
                    Intent intent = new Intent(ReflectionUtils.getApplication(), RenewIndexActivity.class);
                    intent.putExtra("paytype", "recognition");
                    listFragment.startActivity(intent);
                });
                // Same helper setup as the trial popup, applied to the style popup before it is
                // shown.
                Pop_Utils mPop_utils = new Pop_Utils();
                mPop_utils.poplisten(listFragment.popupWindow_Recognition_style, listFragment.getActivity());
                mPop_utils.setPopupDis(listFragment.popupWindow_Recognition_style, view, listFragment.getActivity());

                View rootView = LayoutInflater.from(listFragment.getActivity())
                        .inflate(R.layout.item_recognition_style, null);

                listFragment.popupWindow_Recognition_style.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                listFragment.popupWindow_Recognition_style.setTouchable(true);
            } else {
                // Only requests the permission; nothing is shown on this tap.
                PermissionUtils.requestCameraPermission(listFragment.getActivity());
            }
        }
    }
}
