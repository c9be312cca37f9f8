/*
 * A bottom-sheet dialog fragment, stretched to full screen, lets the user pick one file from a
 * server-side list that supports search, pull-to-refresh and load-more. onCreateView wires the
 * search box and the refresh layout. Refresh and load-more first set pageIndex and then call
 * queryData, which posts the page, the stored user id and an optional name. On success it merges
 * the reply into loadedFiles and rebuilds the adapter, and ini_FileTwo_Adapter_CallBack then
 * attaches tap-to-select and long-press-to-delete to the rows. setOnSelectionListener must be
 * called before a row is tapped, because the handlers call the listener without a null check.
 */
package com.github.welvorix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.File_Two_Adapter;
import com.github.welvorix.bean.Event_FileBean;
import com.github.welvorix.bean.FileTwoBean;
import com.github.welvorix.bean.FileTwoBean2;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.Text_Search_Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 客户资产中，选择使用哪个网盘内容（全屏的dialog）
 */
public class ClientAssetFullScreenDialogFragment extends BottomSheetDialogFragment {

    //dialog 的区域
    Dialog Dialog_Delete_TwoFile;    //删除文件的确认框
    ImageView file_delete_ima;       //删除图标
    EditText file_search_edit;       //搜索输入框
    ImageView no_ima;
    //数据
    int pageIndex = 1;
    /**
     * Holds every row loaded so far, across pages. The success callback in queryData replaces it
     * with a new list instead of changing it in place.
     */
    private List<FileTwoBean.DataDTO> loadedFiles = new ArrayList<>();
    int indexSize = 1;

    /**
     * Comes from the constructor or, when none was given, from onAttach. The dialog, layout
     * manager, Glide and toasts all use it.
     */
    Context currentContext;

    public ClientAssetFullScreenDialogFragment(Context context) {
        currentContext = context;
    }

    /**
     * With this constructor, currentContext stays null until onAttach fills it in.
     */
    public ClientAssetFullScreenDialogFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A context passed to the constructor is kept; the attach context is used only as a
        // fallback.
        if (currentContext == null) {
            currentContext = context;
        }
    }

    /**
     * The selectionListener field and setOnSelectionListener use the listener type declared in
     * HighSeasPoolFilesBottomSheetDialog, not this nested interface.
     */
    public static interface OnSelectionListener {
        void selectFile(String fileId);
    }

    /**
     * Gets the chosen file id on a row tap, and an empty id when the stored selection is deleted.
     */
    HighSeasPoolFilesBottomSheetDialog.OnSelectionListener selectionListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        final BottomSheetDialog dialog = new BottomSheetDialog(currentContext, R.style.BottomSheetDialogTheme);
        //让 dialog 铺满全屏的搞法
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                // The sheet's frame exists only once the dialog is shown, so it is looked up
                // inside the show listener.
                FrameLayout bottomSheet = d.findViewById(com.mobile.auth.R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    if (layoutParams != null) {
                        // A MATCH_PARENT height plus the expanded state gives full height.
                        // skipCollapsed makes a swipe down hide the sheet instead of stopping at
                        // peek height.
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    bottomSheet.setLayoutParams(layoutParams);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior.setSkipCollapsed(true);
                }
            }
        });
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.client_asset_screen_bottom_sheet_layout, container, false);

        /** 文件二级目录搜索 */
        file_search_edit = view.findViewById(R.id.file_search_edit);
        file_delete_ima = view.findViewById(R.id.file_delete_ima);
        no_ima = view.findViewById(R.id.no_ima);
        // Hands the box and the clear icon to Text_Search_Utils before the click and editor
        // handlers below are attached.
        Text_Search_Utils.textChangedListener(file_search_edit, file_delete_ima);
        // Clearing the search reloads with whatever pageIndex is current; it is not reset to 1
        // here.
        file_delete_ima.setOnClickListener(v -> {
            file_search_edit.setText("");
            queryData();
        });
        // Any editor action, such as the keyboard's search key, runs the query. Returning false
        // leaves the event unconsumed, so default handling still runs.
        file_search_edit.setOnEditorActionListener((v, actionId, event) -> {
            queryData();
            return false;
        });

        /** 文件二级目录 */
        recyclerView_two_file = view.findViewById(R.id.recyc_file_two);
        refreshLayou_file_two = view.findViewById(R.id.refreshLayou_file_two);

        LinearLayoutManager layoutManager_file = new LinearLayoutManager(currentContext);
        layoutManager_file.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_two_file.setLayoutManager(layoutManager_file);

        //自动刷新
        refreshLayou_file_two.autoRefresh();
        refreshLayou_file_two.setRefreshHeader(new ClassicsHeader(currentContext));
        refreshLayou_file_two.setRefreshFooter(new ClassicsFooter(currentContext));
        refreshLayou_file_two.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Page 1 makes queryData start a fresh list instead of appending.
                pageIndex = 1;
                Map<String, Object> map = new HashMap<>();
                map.put("pageIndex", pageIndex);
                queryData();
                // Ends the header animation after 500 ms, whether or not the server reply has
                // arrived.
                refreshlayout.finishRefresh(500);
            }
        });
        refreshLayou_file_two.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // queryData adds each later page to the rows already loaded.
                pageIndex++;
                Map<String, Object> map = new HashMap<>();
                map.put("pageIndex", pageIndex);
                queryData();
                // Like finishRefresh above, this ends the footer animation on a fixed delay, not
                // when the reply arrives.
                refreshLayou_file_two.finishLoadmore(500);
            }
        });
        return view;
    }


    //文件二级目录过来的！：
    private File_Two_Adapter file_two_adapter;
    private RecyclerView recyclerView_two_file;
    SmartRefreshLayout refreshLayou_file_two;

    /**
     * Sends pageIndex and userId, and sends name only when the search box has text. A successful
     * reply rebuilds the adapter and the row callbacks; page 1 starts the list again.
     */
    public void queryData() {
        Map<String, Object> map = new HashMap<>();
        // The request's page is captured so the async callback knows which page it answers, even
        // if pageIndex changes before the reply.
        final int page = pageIndex;
        map.put("pageIndex", pageIndex);
        // The user id is read from shared preferences under "userid" on every call.
        map.put("userId", SPUtils.getStringFromSP("userid"));
        String filey = file_search_edit.getText().toString();
        if (!TextUtils.isEmpty(filey)) {
            map.put("name", filey);
        }
        NetUtil22.getInstance().getInfoHavaToken("/api/customer/getNormalFileId", FileTwoBean.class, map, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof FileTwoBean) {
                    FileTwoBean fileTwoBean = (FileTwoBean) response;
                    if (fileTwoBean.getData() != null) {
                        // For example, page 1 with 10 rows yields 10. Page 2 with 10 more copies
                        // the 10 loaded rows and appends, giving 20. The new list leaves the old
                        // adapter's list untouched.
                        List<FileTwoBean.DataDTO> data = page == 1 ? new ArrayList<>() : new ArrayList<>(loadedFiles);
                        data.addAll(fileTwoBean.getData());
                        loadedFiles = data;
                        // The scroll state is saved before the adapter is swapped and restored
                        // only for later pages. An appended page then stays at the user's position
                        // instead of jumping to the top.
                        android.os.Parcelable listState = recyclerView_two_file.getLayoutManager().onSaveInstanceState();
                        file_two_adapter = new File_Two_Adapter(data, currentContext, 1);
                        recyclerView_two_file.setAdapter(file_two_adapter);
                        if (page > 1) {
                            recyclerView_two_file.getLayoutManager().onRestoreInstanceState(listState);
                        }

                        // An empty list hides the list view and shows the no-data image in its place.
                        if (data.size() == 0) {
                            recyclerView_two_file.setVisibility(View.GONE);
                            no_ima.setVisibility(View.VISIBLE);
                            Glide.with(currentContext).load(R.drawable.no_data2).into(no_ima);
                        } else {
                            recyclerView_two_file.setVisibility(View.VISIBLE);
                            no_ima.setVisibility(View.GONE);
                        }
                        /** 列表点击选择、长按删除 */
                        ini_FileTwo_Adapter_CallBack(file_two_adapter, data);
                    } else if (page > 1 && pageIndex == page) {
                        pageIndex--;
                    }
                }
            }

            // Errors are reported, and the list keeps whatever it showed before. A failed later
            // page gives its number back, so the next load-more asks for it again.
            @Override
            public void onError(String err) {
                AppAnomalyLoginUtil.errorTips(currentContext, err);
                if (page > 1 && pageIndex == page) {
                    pageIndex--;
                }
            }
        });
        refreshLayou_file_two.autoRefresh();
    }


    /**
     * 列表点击选择文件，长按删除文件
     */
    private void ini_FileTwo_Adapter_CallBack(File_Two_Adapter file_two_adapter, List<FileTwoBean.DataDTO> data) {

        file_two_adapter.setFile_twoCallBack(new File_Two_Adapter.File_twoCallBack() {
            @Override
            public void onClick(int position) {
                indexSize = 1;
                // The tap posts the id on the event bus, passes it to the listener, and stores it
                // under "normalFileId". getCount must hold a decimal integer string, or parseInt
                // throws NumberFormatException before dismiss runs.
                EventBus.getDefault().post(new Event_FileBean(data.get(position).getNormalFileId()));
                selectionListener.selectFile(data.get(position).getNormalFileId());
                SPUtils.putString2SP("normalFileId", data.get(position).getNormalFileId());
                SPUtils.putInt2SP("file_count", Integer.parseInt(data.get(position).getCount()));
                dismiss();
            }

            @Override
            public void onLongClick222(int position) {

                Dialog_Delete_TwoFile = new Dialog(currentContext);
                Dialog_Delete_TwoFile = new Dialog(getContext(), R.style.custom_dialog);
                // currentContext must be an Activity here, or the cast throws ClassCastException.
                Dialog_Delete_TwoFile.setOwnerActivity((Activity) currentContext);
                Dialog_Delete_TwoFile.setContentView(R.layout.item_phonedialog3);
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_phonedialog3, null);

                //提示语区域
                TextView will_hint = view.findViewById(R.id.will_hint);
                //两个按钮
                TextView will_canle_btn = view.findViewById(R.id.will_canle_btn);
                TextView will_sure_btn = view.findViewById(R.id.will_sure_btn);

                will_hint.setText("是否删除该文件");
                will_canle_btn.setOnClickListener(v -> {
                    Dialog_Delete_TwoFile.dismiss();
                });

                // Confirming closes the prompt and sends the user id with the file id under
                // "delete" to the same endpoint the list query uses.
                will_sure_btn.setOnClickListener(v -> {
                    Dialog_Delete_TwoFile.dismiss();
                    Map<String, Object> mapy = new HashMap<>();
                    mapy.put("userId", SPUtils.getStringFromSP("userid"));
                    mapy.put("delete", data.get(position).getNormalFileId());

                    // When the deleted file is the stored selection, the stored id becomes "". The
                    // listener and the event bus get that empty id before the delete request is
                    // sent.
                    if (data.get(position).getNormalFileId().equals(SPUtils.getStringFromSP("normalFileId"))) {
                        //如果当前删除的是存在shareperfn中的记录
                        SPUtils.putString2SP("normalFileId", "");
                        selectionListener.selectFile(SPUtils.getStringFromSP("normalFileId"));
                        EventBus.getDefault().post(new Event_FileBean(""));
                    }

                    NetUtil22.getInstance().getInfoHavaToken("/api/customer/getNormalFileId", FileTwoBean2.class, mapy, "", new NetUtil22.NetCallBack() {
                        @Override
                        public void onSuccess(Object response) {
                            // A successful delete refreshes the list and shows a toast. A failed
                            // one only shows the error.
                            refreshLayou_file_two.autoRefresh();
                            Toast.makeText(currentContext, "删除成功!", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(String err) {
                            AppAnomalyLoginUtil.errorTips(currentContext, err);
                        }
                    });
                    // Runs right after the request is sent, not after its reply. This listing may
                    // still contain the deleted row until the refresh in onSuccess.
                    queryData();
                });

                Dialog_Delete_TwoFile.setContentView(view);
                // Back and outside taps are ignored, so only the two buttons close the prompt.
                Dialog_Delete_TwoFile.setCancelable(false);
                Dialog_Delete_TwoFile.setCanceledOnTouchOutside(false);

                Dialog_Delete_TwoFile.show();
            }
        });
    }

    public void setOnSelectionListener(HighSeasPoolFilesBottomSheetDialog.OnSelectionListener listener) {
        this.selectionListener = listener;
    }
}
