package com.github.welvorix.ui.customer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.File_Two_Adapter;
import com.github.welvorix.adapter.Phone_Adapter;
import com.github.welvorix.bean.Delete_NumberBean;
import com.github.welvorix.bean.Event_FileBean;
import com.github.welvorix.bean.FileTwoBean;
import com.github.welvorix.bean.FileTwoBean2;
import com.github.welvorix.bean.Phone_MessageBean;
import com.github.welvorix.bean.Phone_RiskBean;
import com.github.welvorix.bean.Phone_statusBean;
import com.github.welvorix.bean.RecognitionImportBean;
import com.github.welvorix.bean.Risk_NumberBean;
import com.github.welvorix.mvp.base.BaseFragment22;
import com.github.welvorix.ui.call_records.RiseNumBerUtil;
import com.github.welvorix.utils.ApkVersionCodeUtils;
import com.github.welvorix.utils.DeviceInfoUtils;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.IPTools;
import com.github.welvorix.utils.LoadUtil2;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.phone.R;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphCardView;

/**
 * Customer list for one file. onSuccess handles every reply type the presenter returns. The blocks
 * are separate ifs, so only the one matching the result type runs.
 */
public class Customer_List_Axb_Fragment extends BaseFragment22 implements View.OnClickListener {
    private PopupWindow popupWindow_delete_long, popupWindow_Recognition, popupWindow_filtration;
    private Dialog popupWindow_tolead_twofile;
    private File_Two_Adapter file_two_adapter;
    private Dialog updateDialog;
    private Phone_statusBean.DataDTO dataDTO_long;
    private List<Phone_statusBean.DataDTO> data;
    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyc)
            RecyclerView recyc;
    private Phone_Adapter phone_adapter;
    @BindView(R.id.listSize)
    TextView listSize;
    @BindView(R.id.no_ima)
    ImageView no_ima;
    private LinearLayout ll_all;
    private RecyclerView recyclerView_two_file;
    private SmartRefreshLayout refreshLayou_file_two;
    @BindView(R.id.all_Check)
    CheckBox all_Check;
    @BindView(R.id.ll_Recovery)
    NeumorphCardView ll_Recovery;
    private ImageView all_delete;
    private LoadUtil2 loadUtil2;
    private String crm;
    private String status = "0";
    String normalFileId = "";

    private String phoneNumber = "";

    /**
     * Index in data of the number currently being dialed or checked.
     */
    int phonei = 0;                     //序列为0
    private int duration = 0;
    private boolean is_automatic;//是否自动跳转拨打电话
    private boolean is_next_num = false;//打完一页，是否自动拨打下一页
    private boolean is_dialog_more;

    private String longPhoneText = "";
    int indexSize = 1;
    private String dial_progress = "";
    boolean is_myself_dail = false;//是否是自己点击拨打个人电话
    private boolean is_leave_details = true;
    private String customerName = "";


    @Override
    public void onSuccess(Object result) {
        if (result instanceof Phone_statusBean) {
            Phone_statusBean mBean = (Phone_statusBean) result;
            data = mBean.getData();
            if (loadUtil2 != null) {
                loadUtil2.setDialog_dismiss(getActivity());
            }
            // Each new list starts dialing from the first entry. Anything that resumes dialing
            // relies on this reset.
            phonei = 0;
            if (mBean.getData() == null) {
                Toast.makeText(getActivity(), "数据有误", Toast.LENGTH_SHORT).show();
            } else if (mBean.getData().size() == 0) {


                no_ima.setVisibility(View.VISIBLE);
                recyc.setVisibility(View.GONE);
                Glide.with(getActivity()).load(R.drawable.no_data2).into(no_ima);
                if (mBean.getMessage().equals("操作成功")) {
                } else {
                    String fourSTR[] = mBean.getMessage().split("/");
                    listSize.setText("共 " + "0" + "条" + ",已加载" + "0" + "条");
                }


            } else {
                no_ima.setVisibility(View.GONE);
                recyc.setVisibility(View.VISIBLE);
                phone_adapter = new Phone_Adapter(mBean.getData(), getActivity());
                recyc.setAdapter(phone_adapter);
                // When the message is not "操作成功", the part after the first "/" is shown as the
                // total. For example, "3/120" shows "共 120条". The message must contain a "/" here.
                if (mBean.getMessage().equals("操作成功")) {
                } else {
                    dial_progress = mBean.getMessage();
                    String fourSTR[] = mBean.getMessage().split("/");
                    listSize.setText("共 " + fourSTR[1] + "条" + ",已加载" + mBean.getData().size() + "条");

                }

                // is_next_num is set when a batch moves to the next page. That load starts dialing
                // from index 0, and the flag is cleared below so only this one load auto-dials.
                if (is_next_num) {
                    is_automatic = true;
                    is_dialog_more = true;
                    if (data == null) {
                        Toast.makeText(getActivity(), "数据有误", Toast.LENGTH_SHORT).show();
                    } else if (data.size() == 0) {
                        Toast.makeText(getActivity(), "此页面暂无数据", Toast.LENGTH_SHORT).show();
                    } else if (phonei <= data.size() - 1) {
                        startDownload();
                    }
                }
                // A long-press dial sets "刷新". This triggers one extra refresh on the next load,
                // then the flag is cleared.
                if (longPhoneText.equals("刷新")) {
                    refreshLayout.autoRefresh();
                    Log.e("aaa", "刷新222");
                    longPhoneText = "";
                }
                is_next_num = false;
                // The callbacks read positions from this response's own list, not from the data
                // field. A later load replaces data but not the list these callbacks captured.
                phone_adapter.setPhoneCallBack(new Phone_Adapter.PhoneCallBack() {
                    @Override
                    public void onclick(int position) {
                        if (is_leave_details) {
                            Intent intent = new Intent(getActivity(), Customer_Details.class);
                            intent.putExtra("phone", ((Phone_statusBean) result).getData().get(position).getPhoneNumber());
                            intent.putExtra("id", ((Phone_statusBean) result).getData().get(position).getId());
                            intent.putExtra("phoneStatus", ((Phone_statusBean) result).getData().get(position).getCallStatus());
                            intent.putExtra("type", "2");
                            intent.putExtra("frequency", ((Phone_statusBean) result).getData().get(position).getFrequency() + "");
                            intent.putExtra("calltype", "2");
                            startActivityForResult(intent, 11);
                        }
                    }


                    @Override
                    public void onLongClick(int position) {
                        // The background is dimmed to half opacity before the menu is shown.
                        ScreenUtils.backgroundAlpha(0.5f, getActivity());
                        View contentView5 = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_delete_long, null, false);
                        popupWindow_delete_long = new PopupWindow(contentView5, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
                        popupWindow_delete_long.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
                        // setHeight overrides the WRAP_CONTENT given to the constructor, so the
                        // popup fills the screen.
                        popupWindow_delete_long.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
                        TextView delete_number = (TextView) contentView5.findViewById(R.id.delete_number);
                        TextView dail_number = (TextView) contentView5.findViewById(R.id.dail_number);
                        TextView recovery_Number = (TextView) contentView5.findViewById(R.id.recovery_Number);
                        delete_number.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow_delete_long.dismiss();
                                Map<String, Object> dial = new HashMap<>();
                                // The file id is read from SPUtils, not from the normalFileId
                                // field.
                                dial.put("normalFileId", SPUtils.getStringFromSP("normalFileId"));
                                dial.put("userId", SPUtils.getStringFromSP("userid"));
                                dial.put("phoneNumber", ((Phone_statusBean) result).getData().get(position).getPhoneNumber());
                                dial.put("type", "2");
                                mPresenter.startgetInfoHavaToken("/api/customer/deleteByPhoneNumber", Delete_NumberBean.class, dial, "");
                            }
                        });
                        recovery_Number.setOnClickListener(view -> {
                            popupWindow_delete_long.dismiss();
                            // This shows the recovery bar and puts the adapter into its selectable
                            // mode.
                            ll_Recovery.setVisibility(View.VISIBLE);
                            phone_adapter.show_View(true);
                        });
                        dail_number.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Dialing from the long-press menu is manual. is_dialog_more false
                                // sends the risk and upload handling down the single-call path,
                                // and dataDTO_long holds the chosen entry for it.
                                phonei = position;
                                longPhoneText = "刷新";
                                popupWindow_delete_long.dismiss();
                                dataDTO_long = ((Phone_statusBean) result).getData().get(position);
                                Log.e("aaa", "长按的电话号码:" + ((Phone_statusBean) result).getData().get(position).getPhoneNumber());
                                phoneNumber = ((Phone_statusBean) result).getData().get(position).getPhoneNumber();
                                customerName = ((Phone_statusBean) result).getData().get(position).getCustomerName();
                                onCallClick(((Phone_statusBean) result).getData().get(position).getPhoneNumber());
                                is_dialog_more = false;
                                is_myself_dail = true;//这里是长按弹出的dailog所以是当前的手动拨号
                            }
                        });


                        new Pop_Utils().poplisten(popupWindow_delete_long, getActivity());
                        new Pop_Utils().setPopupDis(popupWindow_delete_long, contentView5, getActivity());
                        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.item_delete_long, null);
                        popupWindow_delete_long.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                        popupWindow_delete_long.setTouchable(true);
                    }

                    @Override
                    public void onCheckClick(int position, boolean is_long) {
                        // The select-all box follows the state the adapter reports, without
                        // changing any rows.
                        all_Check.setChecked(is_long);

                    }

                    @Override
                    public void onCallNumberClick(int position) {
                    }
                });


            }
        }

        // After a delete, dialing restarts from the first entry of the refreshed list.
        if (result instanceof Delete_NumberBean) {
            if (((Delete_NumberBean) result).getCode() == 200) {
                refreshLayout.autoRefresh();
                Log.e("aaa", "刷新333");
                phonei = 0;
                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
            }
        }


        // Status 0 means the risk check answered. A risk number is never dialed. Instead a
        // zero-length call tagged "风险号码" is uploaded so the batch can still advance. Any other
        // number goes straight to makePhoneCall.
        if (result instanceof Risk_NumberBean) {
            if (((Risk_NumberBean) result).getStatus() == 0) {
                if (((Risk_NumberBean) result).getData().getIs_risk()) {
                    ToastUtils.showToast(phoneNumber + " ，此号码为“风险号码”，禁止拨打！");
                    // In batch mode the remark comes from data at phonei, so phonei must still
                    // point at the number being checked. Otherwise the entry saved by a long-press
                    // dial is used.
                    if (is_dialog_more) {
                        RiseNumBerUtil riseNumBerUtil = new RiseNumBerUtil(phoneNumber);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("callDate", new Date().getTime());
                            jsonObject.put("callDuration", 0);
                            jsonObject.put("callType", "2");
                            jsonObject.put("intention", "风险号码");
                            // The inner catches let the remaining fields still be added if one put
                            // fails. The outer catch skips everything after the failing put, but
                            // the upload is still sent.
                            try {
                                jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                jsonObject.put("customerName", customerName);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            jsonObject.put("remark", data.get(phonei).getRemark());
                            // Boolean.valueOf gives false for null and for anything other than
                            // "true" in any case.
                            jsonObject.put("crm", Boolean.valueOf(crm));
                            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Map<String, Object> stringStringMap = new HashMap<>();
                        stringStringMap.put("x-user-id", SPUtils.getStringFromSP("userid"));
                        stringStringMap.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
                        stringStringMap.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
                        mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), stringStringMap);
                    } else if (dataDTO_long != null) {
                        RiseNumBerUtil riseNumBerUtil = new RiseNumBerUtil(phoneNumber);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("callDate", new Date().getTime());
                            jsonObject.put("callDuration", 0);
                            jsonObject.put("callType", "2");
                            jsonObject.put("intention", "风险号码");
                            try {
                                jsonObject.put("phoneNumber", dataDTO_long.getPhoneNumber().replace("-", ""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                jsonObject.put("customerName", dataDTO_long.getCustomerName());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonObject.put("remark", dataDTO_long.getRemark());
                            jsonObject.put("crm", Boolean.valueOf(crm));
                            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Map<String, Object> stringStringMap = new HashMap<>();
                        stringStringMap.put("x-user-id", SPUtils.getStringFromSP("userid"));
                        stringStringMap.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
                        stringStringMap.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
                        mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), stringStringMap);
                    }
                } else {
                    makePhoneCall(phoneNumber);
                }
            } else {
                Toast.makeText(getActivity(), ((Risk_NumberBean) result).getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

        if (result instanceof Phone_RiskBean) {
            refreshLayout.autoRefresh();
            Log.e("aaa", "刷新444");
        }


        if (result instanceof FileTwoBean) {
            FileTwoBean fileTwoBean = (FileTwoBean) result;
            if (fileTwoBean.getData() == null || fileTwoBean.getData().size() == 0 || fileTwoBean.getData().size() <= 0) {

            } else {
                List<FileTwoBean.DataDTO> data1 = fileTwoBean.getData();
                // Mode 1 is the plain list. all_delete rebuilds it in mode 2 with the select-all
                // row visible. Both adapters share data1, and the callback must be attached again
                // to each new adapter.
                file_two_adapter = new File_Two_Adapter(fileTwoBean.getData(), getActivity(), 1);
                recyclerView_two_file.setAdapter(file_two_adapter);
                ll_all.setVisibility(View.GONE);
                all_delete.setOnClickListener(view -> {
                    ll_all.setVisibility(View.VISIBLE);
                    file_two_adapter = new File_Two_Adapter(((FileTwoBean) result).getData(), getActivity(), 2);
                    recyclerView_two_file.setAdapter(file_two_adapter);
                    ini_FileTwo_Adapter_CallBack(file_two_adapter, data1);
                });
                ini_FileTwo_Adapter_CallBack(file_two_adapter, data1);
            }
        }

        if (result instanceof FileTwoBean2) {
            if (((FileTwoBean2) result).getCode() == 200) {
                // Deleting second-level files reloads that list, not the customer list.
                refreshLayou_file_two.autoRefresh();
                Toast.makeText(getActivity(), "删除成功!", Toast.LENGTH_SHORT).show();

            }
        }


        // A successful upload is also what moves a batch forward, including uploads made for
        // skipped risk numbers. When the last index of this page is done, the batch restarts from
        // page 1 and refreshes; otherwise it dials the next entry.
        if (result instanceof Phone_MessageBean) {
            if (((Phone_MessageBean) result).getSuccess()) {
                Log.e("aaa", "刷新555");
                if (is_dialog_more) {
                    duration = 0;
                    is_automatic = true;
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                    //加载下一页
                    if (phonei == data.size() - 1) {
                        ToastUtils.showToast("此页数据拨打完毕,可以继续拨打下一页");
                        EventBus.getDefault().post(new Event_FileBean(SPUtils.getStringFromSP("normalFileId")));
                        indexSize = 1;
                        inilist(normalFileId, 1);
                        Log.e("aaa", "刷新888");
                        refreshLayout.autoRefresh();
                    } else {
                        phonei++;
                        startDownload();
                    }
                } else {
                    refreshLayout.autoRefresh();
                }
            }
            // crm goes back to "false" after every upload reply, whether it succeeded or not.
            crm = "false";
        }

        if (result instanceof RecognitionImportBean) {
            if (((RecognitionImportBean) result).getCode() == 200) {
                Toast.makeText(getActivity(), "导入二级文件成功", Toast.LENGTH_SHORT).show();
                // On success both import popups close and a summary of success, repeat, format and
                // filter counts is shown in their place.
                popupWindow_tolead_twofile.dismiss();
                popupWindow_Recognition.dismiss();
                ScreenUtils.backgroundAlpha(0.5f, getActivity());
                View contentView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_lead_pop, null, false);
                popupWindow_filtration = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
                popupWindow_filtration.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
                popupWindow_filtration.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
                Button btn_lead = (Button) contentView.findViewById(R.id.btn_lead);
                TextView text_title = contentView.findViewById(R.id.text_title);
                TextView text_success = contentView.findViewById(R.id.text_success);
                TextView text_repeats = contentView.findViewById(R.id.text_repeats);
                TextView text_format = contentView.findViewById(R.id.text_format);
                TextView text_filter = contentView.findViewById(R.id.text_filter);
                text_title.setText(((RecognitionImportBean) result).getMessage());
                text_success.setText(((RecognitionImportBean) result).getCustomData().getSuccess() + " 条");
                text_repeats.setText(((RecognitionImportBean) result).getCustomData().getRepeats() + " 条");
                text_format.setText(((RecognitionImportBean) result).getCustomData().getFormat() + " 条");
                text_filter.setText(((RecognitionImportBean) result).getCustomData().getFilter() + " 条");
                btn_lead.setOnClickListener(lead -> {
                    popupWindow_filtration.dismiss();
                });
                Pop_Utils utils = new Pop_Utils();
                utils.poplisten(popupWindow_filtration, getActivity());
                utils.setPopupDis(popupWindow_filtration, contentView, getActivity());
                View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_department, null);
                // NO_GRAVITY places the summary 20dp from the left and 170dp from the top of the
                // window.
                popupWindow_filtration.showAtLocation(rootView, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(getActivity(), 20.0f), new Dp_Px_Util().Dp2Px(getActivity(), 170.0f));
                popupWindow_filtration.setTouchable(true);
            } else {
                Toast.makeText(getActivity(), ((RecognitionImportBean) result).getMessage(), Toast.LENGTH_SHORT).show();
                // On failure only the import dialog closes. The recognition popup stays open.
                popupWindow_tolead_twofile.dismiss();
            }
        }

    }
}
