/*
 * Shows a full-height bottom sheet listing entries from the recycle-file endpoint and lets the
 * user claim a chosen number of records from one of them. The dialog built in onCreateDialog loads
 * the list only once it is shown, so onCreateView must already have set up the list and refresh
 * views that queryData writes to. Each successful load replaces the adapter and sets a row
 * callback that opens a quantity picker. A valid pick is checked against that row's remaining
 * count before the claim request is posted, and a 200 response code then opens a confirmation
 * popup.
 */
package com.github.welvorix.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.adapter.Sync_Customer_File_Adapter;
import com.github.welvorix.bean.AppCustomerCollectionBean;
import com.github.welvorix.bean.RecycleFileBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.TFUtils;
import com.github.welvorix.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.dalnovel.phone.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FullScreenLeadPoolDialogFragment extends BottomSheetDialogFragment {
    private RecyclerView recyclerView_two;
    private SmartRefreshLayout refreshLayou_file_two;
    int pageIndex = 1;
    BottomSheetDialog dialog;
    /**
     * Replaced by a new instance on every successful queryData, so callbacks set on an older
     * adapter stop receiving clicks once the list is swapped.
     */
    Sync_Customer_File_Adapter sync_customer_file_adapter;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses the activity as context, so this must run while the fragment is attached; the dim
        // amount of 0.2 lightens the backdrop behind the sheet.
        dialog = new BottomSheetDialog(getActivity(),R.style.BottomSheetDialogTheme);
        dialog.getWindow().setDimAmount(0.2f);

        // Sizing and the first load run in the show listener, after the view from onCreateView has
        // been placed in the dialog, so the sheet container can be found and the views queryData
        // uses are set.
        dialog.setOnShowListener(dialogin -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogin;

            // If the container is not found, the sheet keeps its default size, but the list is
            // still loaded below.
            FrameLayout bottomSheet = d.findViewById(com.mobile.auth.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

                if (layoutParams != null){
                    // MATCH_PARENT gives the sheet the whole window height; together with
                    // STATE_EXPANDED and skipCollapsed it opens fully and, when dragged down,
                    // hides instead of stopping at a peek height.
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                bottomSheet.setLayoutParams(layoutParams);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setSkipCollapsed(true);
            }

            queryData();

        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fill_high_seas_pool_file_bottom_sheet_layout, container, false);

        recyclerView_two = inflate.findViewById(R.id.recyc_file_two);
        refreshLayou_file_two = inflate.findViewById(R.id.refreshLayou_file_two);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_two.setLayoutManager(layoutManager);



        refreshLayou_file_two.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayou_file_two.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Pull-to-refresh resets the page to 1 and reloads; finishRefresh(500) ends the header
        // animation after 500 ms whether or not the asynchronous request has returned.
        refreshLayou_file_two.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).setOnRefreshListener(refreshlayout -> {
            pageIndex = 1;
            Map<String, Object> map_oder_pending = new HashMap<>();
            map_oder_pending.put("pageIndex", pageIndex);
            queryData();
            refreshlayout.finishRefresh(500);
        });


        // Load-more advances the page counter and reloads; the footer likewise closes after 500
        // ms, independent of the response.
        refreshLayou_file_two.setOnLoadmoreListener(refreshlayout -> {
            pageIndex++;
            Map<String, Object> map_oder_pending = new HashMap<>();
            map_oder_pending.put("pageIndex", pageIndex);
            queryData();

            refreshLayou_file_two.finishLoadmore(500);
        });
        return inflate;
    }
    /**
     * Posts the stored user id to the recycle-file endpoint; on success the whole list is rebuilt
     * from the response rather than appended to. Needs onCreateView to have run, since it writes
     * to recyclerView_two and refreshLayou_file_two.
     */
    public void queryData(){
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().postInfoHava1("/api/customer/recycleFile", RecycleFileBean.class, map, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The same list backs the adapter, so a row position passed to the callbacks
                // indexes straight into data.getData().
                List<RecycleFileBean.DataDTO> recycleFiles = ((RecycleFileBean) data).getData();
                sync_customer_file_adapter = new Sync_Customer_File_Adapter(recycleFiles, getActivity());
                recyclerView_two.setAdapter(sync_customer_file_adapter);
                sync_customer_file_adapter.setThread_fileCallBack(new Sync_Customer_File_Adapter.Thread_FileCallBack() {
                    @Override
                    public void ongetclcik(int position) {
                        // Offers fixed claim sizes from 50 to 5000; the picked size arrives in
                        // clickOk as an Integer.
                        new OptionsDialog.Builder(getActivity()).setTitle("领取公海池数据").setOptions(Arrays.asList("50", "100", "200", "300","500","1000","2000","3000","5000")).setBackData(new OptionsDialog.BackData() {
                            @Override
                            public void clickOk(Integer chooseOptions) {
                                // Null or zero is rejected with a toast before any check against
                                // the row's count.
                                if (chooseOptions==null ||chooseOptions==0){
                                    ToastUtils.showToast("领取条数不可以为空");
                                }else {
                                    Log.i("bitcat", "当前领取数量："+chooseOptions);
                                    // A pick above the row's remaining count is refused and the
                                    // count is shown: choosing 500 on a row with count 300 shows
                                    // 300 and sends nothing, while a pick equal to the count
                                    // passes.
                                    if (chooseOptions>((RecycleFileBean) data).getData().get(position).getCount()){
                                        ToastUtils.showToast("你的可用额度不足,当前未领取数据为:"+((RecycleFileBean) data).getData().get(position).getCount()+"条");
                                    }else {
                                        // The claim names the row by its id, sends the chosen
                                        // amount as collect, and adds the stored user id.
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("highSeasDataId", ((RecycleFileBean) data).getData().get(position).getId());
                                        map.put("collect", chooseOptions);
                                        map.put("userId",SPUtils.getStringFromSP("userid"));
                                        NetUtil22.getInstance().postInfoHava1("/api/customer/appCustomerCollection", AppCustomerCollectionBean.class, map, "", new NetUtil22.NetCallBack() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                if (data instanceof AppCustomerCollectionBean) {
                                                  AppCustomerCollectionBean appCustomerCollectionBean=(AppCustomerCollectionBean)data;
                                                  // The server message is shown for every response
                                                  // that parses as AppCustomerCollectionBean, whatever
                                                  // its code; only code 200 also opens the success
                                                  // popup.
                                                  ToastUtils.showToast(appCustomerCollectionBean.getMessage());
                                                  if (appCustomerCollectionBean.getCode()==200){
                                                      //领取成功弹窗
                                                      ini_Get_Success();
                                                  }
                                                }
                                            }

                                            @Override
                                            public void onError(String error) {
                                                // A failed claim is passed with the activity to the
                                                // shared error helper, and the list is left as it
                                                // is.
                                                AppAnomalyLoginUtil.errorTips(getActivity(), error);
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void clickCancel() {
                            }
                        }).show();
                    }

                    @Override
                    public void onclick(int position) {
                    }
                });
            }

            @Override
            public void onError(String error) {
                // A failed list load goes to the same error helper and keeps the current adapter.
                AppAnomalyLoginUtil.errorTips(getActivity(), error);
            }
        });
        refreshLayou_file_two.autoRefresh();

    }
    /**
     * Shows a popup with cancel and acknowledge labels; both callbacks are empty, so neither
     * button triggers any further action in this class.
     */
    private void ini_Get_Success() {
        TFUtils tf=new TFUtils();
        tf.Popdia(getActivity(),"领取成功,请在所有数据查看","取消","知道了");
        tf.setCallBack(new TFUtils.CallBack() {
            @Override
            public void onCancle() {

            }

            @Override
            public void onOk() {

            }
        });
    }

    public void showDataSelectsDialog() {
    }
}
