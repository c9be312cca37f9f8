package com.github.welvorix.ui.customer;

import android.app.Dialog;
import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.File_Two_Adapter;
import com.github.welvorix.adapter.File_listAdapter;
import com.github.welvorix.bean.CombinationBean;
import com.github.welvorix.bean.EditBean;
import com.github.welvorix.bean.Event_FileBean;
import com.github.welvorix.bean.FileTwoBean;
import com.github.welvorix.bean.FileTwoBean2;
import com.github.welvorix.bean.PhoneFileBean;
import com.github.welvorix.bean.Phone_statusBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseFragment22;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.FloatWindow;
import com.github.welvorix.utils.LoadUtil2;
import com.github.welvorix.utils.MoveScaleRotateView;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.phone.R;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Customer list page for auto-dialing. Floating buttons appear or hide per status filter,
 * spreadsheets are imported from a local folder, and filter changes arrive over EventBus.
 */
public class Customer_List_Axb_Fragment extends BaseFragment22 implements View.OnClickListener {
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_ima)
    ImageView no_ima;

    /**
     * 同步
     */
    @BindView(R.id.iv_sync)
    MoveScaleRotateView iv_sync;
    @BindView(R.id.iv_excel)
    MoveScaleRotateView iv_excel;
    /**
     * 自动
     */
    @BindView(R.id.iv_auto)
    MoveScaleRotateView iv_auto;
    @BindView(R.id.mennu_ima)
    MoveScaleRotateView mennu_ima;
    @BindView(R.id.recog_ima)
    MoveScaleRotateView recog_ima;
    private String status = "0";
    private String editstr = "";
    List<File> list = new ArrayList<>();
    private Dialog dia;
    private Dialog dia_null_file;
    private boolean is_dialog_more;

    //管理拨打列表的悬浮球
    private FloatWindow floatWindow;
    private Dialog Dialog_Delete_TwoFile;
    private List<Phone_statusBean.DataDTO> data;
    private LoadUtil2 loadUtil2;
    private PhoneCallListener phoneListener;
    private PopupWindow popupWindow_date;
    private PopupWindow popupWindow_department;
    private TelephonyManager telephonyManager;
    boolean isAppTriggerCallAction = false;
    boolean isSystemReleaseCallAction = false;
    int phonei = 0;
    private boolean is_next_num = false;
    private String longPhoneText = "";
    private String phonestatusstr2 = "";
    private String intentionstr2 = "";
    private String timelengthstr2 = "";
    private String remarkstr2 = "";
    /**
     * Page index passed to inilist. It is reset to 1 whenever the selected file changes, so the
     * new file loads from its first page.
     */
    int indexSize = 1;
    /**
     * Holds the subscriptions disposed in onDestroyView.
     */
    CompositeDisposable compositeDisposableLong = new CompositeDisposable();

    /**
     * Wires taps on the file-picker entries. A tap selects a file and a long press asks whether to
     * delete it.
     */
    private void ini_FileTwo_Adapter_CallBack(File_Two_Adapter file_two_adapter2, List<FileTwoBean.DataDTO> data) {
        file_two_adapter2.setFile_twoCallBack(new File_Two_Adapter.File_twoCallBack() {
            @Override
            public void onClick(int position) {
                indexSize = 1;
                loadUtil2.Dialog_show(getActivity());
                // Subscribers learn the selected file id before this page reloads its list.
                EventBus.getDefault().post(new Event_FileBean(data.get(position).getNormalFileId()));
                inilist(data.get(position).getNormalFileId(), indexSize);
                is_next_num = false;
                SPUtils.putString2SP("normalFileId", data.get(position).getNormalFileId());
                // Integer.parseInt throws NumberFormatException if the count is not a plain
                // integer string. In that case the id above is already stored but the popup stays
                // open.
                SPUtils.putInt2SP("file_count", Integer.parseInt(data.get(position).getCount()));
                popupWindow_date.dismiss();
            }

            @Override
            public void onLongClick222(int position) {
                Dialog_Delete_TwoFile = new Dialog(getActivity());
                Dialog_Delete_TwoFile = new Dialog(getContext(), R.style.custom_dialog);
                Dialog_Delete_TwoFile.setOwnerActivity(getActivity());
                Dialog_Delete_TwoFile.setContentView(R.layout.item_phonedialog3);
                View mView = LayoutInflater.from(getContext()).inflate(R.layout.item_phonedialog3, null);

                TextView will_hint = mView.findViewById(R.id.will_hint);
                TextView will_canle_btn = mView.findViewById(R.id.will_canle_btn);
                TextView will_sure_btn = mView.findViewById(R.id.will_sure_btn);
                will_hint.setText("是否删除该文件");
                will_canle_btn.setOnClickListener(view -> {

                    Dialog_Delete_TwoFile.dismiss();
                });
                will_sure_btn.setOnClickListener(view -> {
                    Dialog_Delete_TwoFile.dismiss();
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", SPUtils.getStringFromSP("userid"));
                    map.put("delete", data.get(position).getNormalFileId());

                    // If the deleted file is the current selection, the stored id is cleared and
                    // the list reloads with an empty id. This keeps the page from showing a file
                    // the server is about to drop.
                    if (data.get(position).getNormalFileId().equals(SPUtils.getStringFromSP("normalFileId"))) {
                        //删除的文件正好是之前选择的文件的情况
                        SPUtils.putString2SP("normalFileId", "");
                        inilist(SPUtils.getStringFromSP("normalFileId"), indexSize);
                        EventBus.getDefault().post(new Event_FileBean(""));
                    }
                    // The delete request is sent after the local selection is cleared, whatever
                    // the server answers.
                    mPresenter.startgetInfoHavaToken("/api/customer/getNormalFileId", FileTwoBean2.class, map, "");
                });
                // This replaces the layout set earlier. Only the buttons found in mView have
                // listeners.
                Dialog_Delete_TwoFile.setContentView(mView);
                Dialog_Delete_TwoFile.setCancelable(false);
                Dialog_Delete_TwoFile.setCanceledOnTouchOutside(false);
                Dialog_Delete_TwoFile.show();
            }
        });
    }

    @Override
    public void onError(String err) {
        Log.e("aaa", "自动拨号页面的错误:" + err);
    }

    @Subscribe
    public void getCombination(CombinationBean combinationBean) {
        phonestatusstr2 = combinationBean.getPhonestatusstr2();
        intentionstr2 = combinationBean.getIntentionstr2();
        timelengthstr2 = combinationBean.getTimelengthstr2();
        remarkstr2 = combinationBean.getRemarkstr2();
        refreshLayout.autoRefresh();
    }

    //传输过来的编辑
    @Subscribe
    public void getEdit(EditBean editBean) {
        iv_sync.setVisibility(View.GONE);
        iv_excel.setVisibility(View.GONE);
        iv_auto.setVisibility(View.GONE);
        recog_ima.setVisibility(View.GONE);
        mennu_ima.setVisibility(View.GONE);
        no_ima.setVisibility(View.GONE);

        Log.e("aaa", "传输来的数据:" + editBean.getEdit().toString());
        if (editBean.getEdit().equals("未拨打") ||
                editBean.getEdit().equals("未接通") ||
                editBean.getEdit().equals("已接通") ||
                editBean.getEdit().equals("全  部")) {
            if (editBean.getEdit().equals("未拨打")) {
                iv_sync.setVisibility(View.VISIBLE);
                iv_auto.setVisibility(View.VISIBLE);
                mennu_ima.setVisibility(View.VISIBLE);
            }
            refreshLayout.autoRefresh();
            Log.e("aaa", "刷新666");
            Log.e("aaa", "statusstatusstatusstatus:::" + status);
        } else {
            editstr = editBean.getEdit();
            refreshLayout.autoRefresh();
            Log.e("aaa", "刷新777");
        }


//        退出通话监听
        if (phoneListener != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        longPhoneText = "";
        phonei = 0;
        is_next_num = false;
        is_dialog_more = false;
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("aaa", "销毁");
        longPhoneText = "";
        is_next_num = false;
        is_dialog_more = false;
        handler.removeCallbacksAndMessages(null);
        //销毁通话监听器
        if (phoneListener != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }

        // Disposal is permanent. Any subscription added to this composite afterwards is disposed
        // at once.
        if (compositeDisposableLong != null && compositeDisposableLong.isDisposed() == false) {
            compositeDisposableLong.dispose();
        }

    }

    /**
     * 文件列表
     * file
     */
    final void ini_recyc_file_list(RecyclerView recyclerView, List<File> list) {
        File_listAdapter file_listAdapter = new File_listAdapter(list, getActivity());
        recyclerView.setAdapter(file_listAdapter);
        file_listAdapter.setFileCallBack(new File_listAdapter.FileCallBack() {
            @Override
            public void onClick(int position) {
                loadUtil2.Dialog_show(getActivity());
                /**
                 * 检测文件是否已经被删除
                 */
                if (list.get(position).length() == 0) {
                    Toast.makeText(getActivity(), "找不到该文件,文件可能已经删除", Toast.LENGTH_SHORT).show();
                    loadUtil2.setDialog_dismiss(getActivity());
                }


                Log.e("aaa", "文件路径:::" + list.get(position).getPath());
                NetUtil22.getInstance().postInfoFile("/api/customer/phonesImport2", PhoneFileBean.class, list.get(position), SPUtils.getStringFromSP("userid"), new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object res) {
                        if (res instanceof PhoneFileBean) {
                            PhoneFileBean localGetList = (PhoneFileBean) res;
                            // Code 200 shows an import summary popup with success, duplicate,
                            // format and filtered counts. The returned data is stored as the
                            // selected file id.
                            if (localGetList.getCode() == 200) {
                                ScreenUtils.backgroundAlpha(0.5f, getActivity());
                                LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View view2 = inflater2.inflate(R.layout.item_lead_pop, null, false);
                                popupWindow_department = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                // -1 equals MATCH_PARENT, so the popup fills the screen in both
                                // directions and overrides the WRAP_CONTENT height given to the
                                // constructor.
                                popupWindow_department.setWidth(-1);
                                popupWindow_department.setHeight(-1);
                                Button btn_lead = (Button) view2.findViewById(R.id.btn_lead);
                                TextView text_title = view2.findViewById(R.id.text_title);
                                TextView text_success = view2.findViewById(R.id.text_success);
                                TextView text_repeats = view2.findViewById(R.id.text_repeats);
                                TextView text_format = view2.findViewById(R.id.text_format);
                                TextView text_filter = view2.findViewById(R.id.text_filter);
                                text_title.setText("" + localGetList.getMessage());
                                text_success.setText(localGetList.getCustomData().getSuccess() + " 条");
                                text_repeats.setText(localGetList.getCustomData().getRepeats() + " 条");
                                text_format.setText(localGetList.getCustomData().getFormat() + " 条");
                                text_filter.setText(localGetList.getCustomData().getFilter() + " 条");

                                btn_lead.setOnClickListener(view -> {
                                    popupWindow_department.dismiss();
                                });
                                Pop_Utils pop_utils = new Pop_Utils();
                                pop_utils.poplisten(popupWindow_department, getActivity());
                                pop_utils.setPopupDis(popupWindow_department, view2, getActivity());
                                View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_department, null);
                                // NO_GRAVITY places the popup at screen offsets 20 dp left and 170
                                // dp top, converted to pixels for the device density.
                                popupWindow_department.showAtLocation(rootview, Gravity.NO_GRAVITY,
                                        new Dp_Px_Util().Dp2Px(getActivity(), 20),
                                        new Dp_Px_Util().Dp2Px(getActivity(), 170));
                                popupWindow_department.setTouchable(true);
                                Toast.makeText(getActivity(), localGetList.getMessage() + "", Toast.LENGTH_SHORT).show();
                                SPUtils.putString2SP("normalFileId", localGetList.getData() + "");


                            } else if (localGetList.getCode() == 500) {
                                ini_dialog(getActivity());
                                Toast.makeText(getActivity(), localGetList.getMessage() + "", Toast.LENGTH_SHORT).show();


                            } else {
                                Toast.makeText(getActivity(), localGetList.getMessage() + "", Toast.LENGTH_SHORT).show();
                                loadUtil2.setDialog_dismiss(getActivity());
                            }

                            // Runs for every PhoneFileBean result, so the loading dialog closes
                            // whatever the code was.
                            loadUtil2.setDialog_dismiss(getActivity());

                        }
                    }

                    @Override
                    public void onError(String err) {

                    }
                });
            }
        });
    }


    /*扫描本地文件夹*/
    public void file_Path(String path, String typestr) {
        // Cleared first because the same list instance backs the adapter.
        list.clear();
        File file = new File(path);
        // On the first scan the folder is created, so listFiles sees an empty folder and does not
        // return null.
        if (!file.exists()) {
            //路径不存在 创建
            file.mkdirs();
        }

        // This is still false if mkdirs failed, and then the empty list is shown.
        if (file.exists()) {
            File[] files = file.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String s) {
                    //返回以.xls或.xlsx为结尾的文件
                    return s.endsWith(".xls") || s.endsWith(".xlsx");
                }
            });
            List<File> fileList = new ArrayList<>();
            if (files == null || files.length == 0) {
                Toast.makeText(getActivity(), path + "下未发现xls格式文件", Toast.LENGTH_SHORT).show();
            } else {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].getName().endsWith(".xls") || files[i].getName().endsWith(".xlsx")) {
                        fileList.add(files[i]);
                    }
                }
            }
            /***********最新修改的文件要在最上面*******************/

            List<Long> indexList = new ArrayList<>();
            // Times are sorted ascending and then reversed. Files are matched back to them, so a
            // file modified at 1000 comes before one modified at 900.
            for (int i = 0; i < fileList.size(); i++) {
                indexList.add(fileList.get(i).lastModified());
            }
            /***********按修改时间排序*******************/
            Collections.sort(indexList);
            /***********逆向操作*******************/
            Collections.reverse(indexList);
            for (int i = 0; i < indexList.size(); i++) {
                for (int j = 0; j < fileList.size(); j++) {
                    /***********按照修改时间对当前文件进行查找*******************/
                    if (indexList.get(i) == fileList.get(j).lastModified()) {
                        list.add(fileList.get(j));
                    }
                }
            }

            ini_recyc_file_list(recyclerView, list);
        } else {
            Toast.makeText(getActivity(), path + "下未发现xls格式文件", Toast.LENGTH_SHORT).show();
            list.clear();
            ini_recyc_file_list(recyclerView, list);
        }
    }

    /**
     * Image hint shown after a 500 import result. Tapping the image or outside it closes the
     * dialog.
     */
    private void ini_dialog(Context context) {
        dia = new Dialog(context, R.style.edit_AlertDialog_style);
        dia.setContentView(R.layout.item_dialog_load_2);
        ImageView imageView2 = (ImageView) dia.findViewById(R.id.hint_ima);
        Glide.with(context).load(R.drawable.tishikuang).into(imageView2);
        dia.setCanceledOnTouchOutside(true);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });
        dia.show();
    }

    /**
     * Image hint with its own image. It closes the same way.
     */
    private void ini_dialog_null_file(Context context) {
        dia_null_file = new Dialog(context, R.style.edit_AlertDialog_style);
        dia_null_file.setContentView(R.layout.item_dialog_null_file);
        ImageView imageView2 = (ImageView) dia_null_file.findViewById(R.id.hint_ima);
        Glide.with(context).load(R.drawable.null_file_ima).into(imageView2);
        dia_null_file.setCanceledOnTouchOutside(true);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_null_file.dismiss();
            }
        });
        dia_null_file.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The dial flags reset only when both the app started a call and the system reported it
        // released. A call still in progress keeps them.
        if (isAppTriggerCallAction && isSystemReleaseCallAction) {
            //重置拨号状态
            isAppTriggerCallAction = false;
            isSystemReleaseCallAction = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清除拨打电话的悬浮窗
        if (floatWindow != null) {
            floatWindow.hideFloatWindow(); //移除悬浮窗口
        }
    }


}
