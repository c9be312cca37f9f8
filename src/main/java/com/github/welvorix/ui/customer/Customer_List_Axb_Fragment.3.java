package com.github.welvorix.ui.customer;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.github.welvorix.adapter.Phone_Adapter;
import com.github.welvorix.adapter.Receive_File_Adapter;
import com.github.welvorix.adapter.Sync_File_Adapter;
import com.github.welvorix.bean.Event_FileBean;
import com.github.welvorix.bean.Phone_statusBean;
import com.github.welvorix.bean.ReceiveBean;
import com.github.welvorix.bean.ReceiveFileBean;
import com.github.welvorix.bean.RecycleFileBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseFragment22;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.TFUtils;
import com.github.welvorix.utils.Text_Search_Utils;
import com.github.welvorix.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.phone.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import soup.neumorphism.NeumorphCardView;

public class Customer_List_Axb_Fragment extends BaseFragment22 implements View.OnClickListener {

    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayout;


    /**
     * This holds the name of the customer most recently dialed by startDownload.
     */
    private String customerName = "";


    private List<Phone_statusBean.DataDTO> data;

    @BindView(R.id.ll_Recovery)
    NeumorphCardView ll_Recovery;
    @BindView(R.id.all_Check)
    CheckBox all_Check;
    @BindView(R.id.back_Check)
    CheckBox back_Check;

    private Phone_Adapter phone_adapter;


    /**
     * This opens a full-screen popup listing recycle files for the current user. Choosing one
     * passes its id and the user id to ini_SyncFile_Customer.
     */
    private void iniSync_Thread_File() {
        ScreenUtils.backgroundAlpha(0.5f, getActivity());
        LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addView = layoutInflater.inflate(
                R.layout.item_pop_sync_customer_file, null, false);
        popupWindow_sync_thread = new PopupWindow(addView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_sync_thread.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // This overrides the WRAP_CONTENT height given to the constructor, so the popup fills the
        // screen.
        popupWindow_sync_thread.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        recyc_sync_file = addView.findViewById(R.id.recyc_sync_file);
        ImageView out = addView.findViewById(R.id.out);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyc_sync_file.setLayoutManager(layoutManager);

        out.setOnClickListener(view -> {
            popupWindow_sync_thread.dismiss();
            // This undoes the 0.5 dimming applied when the popup opened.
            ScreenUtils.backgroundAlpha(1f, getActivity());
        });
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().postInfoHava1("/api/customer/recycleFile", RecycleFileBean.class,
                map, "", new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        if (data instanceof RecycleFileBean) {
                            RecycleFileBean recycleFileBean = (RecycleFileBean) data;

                            Sync_File_Adapter adapter = new Sync_File_Adapter(recycleFileBean.getData(), getActivity());
                            recyc_sync_file.setAdapter(adapter);
                            // The position indexes recycleFileBean.getData(), the same list handed
                            // to the adapter.
                            adapter.setFile_twoCallBack(position -> {
                                Map map = new HashMap();
                                map.put("normalFileId", recycleFileBean.getData().get(position).getId());
                                map.put("userId", SPUtils.getStringFromSP("userid"));
                                ini_SyncFile_Customer(map, recycleFileBean.getData().get(position));


                            });
                        }

                    }

                    @Override
                    public void onError(String error) {

                        ToastUtils.showToast(error);
                    }
                });

        Pop_Utils pop_utils = new Pop_Utils();
        pop_utils.poplisten(popupWindow_sync_thread, getActivity());
        pop_utils.setPopupDis(popupWindow_sync_thread, addView, getActivity());
        // This view is inflated only to give showAtLocation a window token. It is never shown
        // itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_utils, null);
        popupWindow_sync_thread.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow_sync_thread.setTouchable(true); // 设置popupwindow可点击
    }


    PopupWindow popupWindow_sync_thread;
    RecyclerView recyc_sync_file;

    /**
     * This is the index into data of the number that startDownload dials.
     */
    int phonei = 0;
    private Disposable disposable;
    private PopupWindow popupWindow_recyc_receive;
    private RecyclerView recyc_receive_file;

    /**
     * This emits the current phonei once on the io thread, then dials that entry of data on the
     * main thread and records its customer name.
     */
    private void startDownload() {

        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // The value is emitted only when there is no subscription yet or it is still live.
                // The index sent is whatever phonei holds at subscribe time.
                if ((disposable != null && !disposable.isDisposed()) || disposable == null) {
                    e.onNext(phonei);

                }
                // This runs on the io thread whether or not a value was emitted, and it reads data
                // at phonei directly.
                Log.e("aaa", "正在拨打的电话" + data.get(phonei).getPhoneNumber());


            }
        });
        Observer<Integer> observer = new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The subscription is kept in the field so the check in subscribe and onComplete
                // can see it.
                Customer_List_Axb_Fragment.this.disposable = disposable;

            }

            @Override
            public void onNext(Object o) {
                int ph_n = (int) o;


                Log.e("aaa", "正在拨号:");

                // Any failure while dialing, including a bad index, is only logged. customerName
                // keeps its old value if the call throws first.
                try {
                    onCallClick("" + data.get(ph_n).getPhoneNumber());
                    customerName = data.get(ph_n).getCustomerName() + "";

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("aaa", "自动拨号出现问题" + e.toString());
                }


            }


            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();

                    disposable = null;

                }
            }

        };


        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * This handles the selection-mode controls: select all, invert, cancel, and confirm.
     */
    @OnClick({R.id.all_Check, R.id.back_Check, R.id.recovery_Cancel, R.id.recovery_True})
    public void onRecoveryClick(View view) {
        switch (view.getId()) {
            case R.id.all_Check:
                phone_adapter.AllCheck(all_Check.isChecked());
                break;
            case R.id.back_Check:
                phone_adapter.BackCheck(back_Check.isChecked());
                // Inverting the selection can make every row checked or unchecked, so select-all
                // is re-read from the adapter instead of being left as it was.
                all_Check.setChecked(phone_adapter.AllCheckStatus());
                break;
            case R.id.recovery_Cancel:
                phone_adapter.show_View(false);
                ll_Recovery.setVisibility(View.GONE);
                // Both boxes are cleared so the next time selection mode opens, it starts with
                // nothing checked.
                all_Check.setChecked(false);
                back_Check.setChecked(false);

                break;
            case R.id.recovery_True:
                // This only checks that the list is not empty. It does not check that any row is
                // selected.
                if (data.size() != 0) {
                    ScreenUtils.backgroundAlpha(0.5f, getActivity());
                    LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View addView = layoutInflater.inflate(
                            R.layout.item_receive_file, null, false);
                    popupWindow_recyc_receive = new PopupWindow(addView,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow_recyc_receive.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow_recyc_receive.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    recyc_receive_file = addView.findViewById(R.id.recyc_receive_file);
                    ImageView out = addView.findViewById(R.id.out);
                    ImageView file_delete_ima = addView.findViewById(R.id.file_delete_ima);
                    EditText file_search_edit = addView.findViewById(R.id.file_search_edit);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyc_receive_file.setLayoutManager(layoutManager);
                    // An empty string adds no fileName, so the first load lists every file.
                    ini_Receive_File("");
                    Text_Search_Utils.textChangedListener(file_search_edit, file_delete_ima);
                    file_delete_ima.setOnClickListener(view1 -> file_search_edit.setText(""));
                    file_search_edit.setOnEditorActionListener((textView, i, keyEvent) -> {
                        if (i == EditorInfo.IME_ACTION_SEARCH) {
                            ini_Receive_File(file_search_edit.getText().toString());
                        }
                        // Returning false leaves the search action unconsumed.
                        return false;
                    });

                    out.setOnClickListener(view1 -> {
                        popupWindow_recyc_receive.dismiss();
                        ScreenUtils.backgroundAlpha(1f, getActivity());
                    });

                    Pop_Utils pop_utils = new Pop_Utils();
                    pop_utils.poplisten(popupWindow_recyc_receive, getActivity());
                    pop_utils.setPopupDis(popupWindow_recyc_receive, addView, getActivity());
                    View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_utils, null);
                    popupWindow_recyc_receive.showAtLocation(view2, Gravity.BOTTOM, 0, 0);
                    popupWindow_recyc_receive.setTouchable(true); // 设置popupwindow可点击

                } else {
                    ToastUtils.showToast("请选择数据");
                }
                break;
        }
    }

    /**
     * This sends the claim request. On success it shows the server message, notifies listeners,
     * closes the picker and refreshes the list.
     */
    private void ini_Receive_Customer(Map map) {
        NetUtil22.getInstance().postInfoHava1("/api/customer/recycle", ReceiveBean.class,
                map, "", new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        if (data instanceof ReceiveBean) {
                            ReceiveBean receiveBean = (ReceiveBean) data;
                            ToastUtils.showToast(receiveBean.getMessage());
                            // Listeners are told which file was claimed from, using the
                            // normalFileId stored in preferences.
                            EventBus.getDefault().post(new Event_FileBean(SPUtils.getStringFromSP("normalFileId")));
                            // The list is refreshed only when the picker popup exists, and it is
                            // refreshed right after the popup closes.
                            if (popupWindow_recyc_receive != null) {
                                popupWindow_recyc_receive.dismiss();
                                refreshLayout.autoRefresh();

                            }


                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });

    }

    /**
     * Both dialog callbacks are empty, so either button leads to no further action here.
     */
    final void ini_Get_Success() {
        TFUtils tfUtils = new TFUtils();
        tfUtils.Popdia(getActivity(), "领取成功,请在所有数据查看", "取消","知道了");
        tfUtils.setCallBack(new TFUtils.CallBack() {
            @Override
            public void onCancle() {

            }

            @Override
            public void onOk() {

            }
        });

    }

    /**
     * This loads the file picker list, with an optional name filter.
     */
    private void ini_Receive_File(String edit) {
        Map<String, Object> map = new HashMap<>();
        if (!edit.isEmpty()) {
            map.put("fileName", edit);
        }
        map.put("userId", SPUtils.getStringFromSP("userid"));
        // This uses the same endpoint as the sync popup, but the response is parsed as
        // ReceiveFileBean.
        NetUtil22.getInstance().postInfoHava1("/api/customer/recycleFile", ReceiveFileBean.class,
                map, "", new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        if (o instanceof ReceiveFileBean) {
                            ReceiveFileBean receiveFileBean = (ReceiveFileBean) o;
                            Receive_File_Adapter adapter = new Receive_File_Adapter(receiveFileBean.getData(), getActivity(), 1);
                            recyc_receive_file.setAdapter(adapter);
                            adapter.setFile_twoCallBack(position -> {
                                // With select-all on, the whole file is claimed by the
                                // normalFileId saved in preferences, and no per-row ids are sent.
                                // Otherwise only the rows checked in data are sent.
                                if (all_Check.isChecked()) {
                                    Map map = new HashMap();
                                    map.put("normalFileId", SPUtils.getStringFromSP("normalFileId"));
                                    map.put("userId", SPUtils.getStringFromSP("userid"));

                                    map.put("highSeasDataId", receiveFileBean.getData().get(position).getId());
                                    ini_Receive_Customer(map);

                                } else {
                                    // The ids are joined with a trailing comma that is cut off
                                    // below. For example, checked ids 3 and 7 give "3,7," and then
                                    // "3,7". At least one row must be checked so the string is not
                                    // empty when it is cut.
                                    String ids = "";
                                    for (int i = 0; i < data.size(); i++) {
                                        if (data.get(i).isCheck())
                                            ids = ids + data.get(i).getId() + ",";
                                    }
                                    Map map = new HashMap();
                                    map.put("ids", ids.substring(0, ids.length() - 1));
                                    map.put("userId", SPUtils.getStringFromSP("userid"));
                                    map.put("highSeasDataId", receiveFileBean.getData().get(position).getId());


                                    ini_Receive_Customer(map);

                                }


                            });
                        }

                    }

                    @Override
                    public void onError(String error) {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

}
