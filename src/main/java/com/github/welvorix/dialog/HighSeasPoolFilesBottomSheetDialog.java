/*
 * Presents a bottom sheet listing the user's files from the getNormalFileId endpoint, with a name
 * search, pull-to-refresh and load-more paging, and reports the file the user taps. Construction
 * inflates and wires the views, so queryData can run at once. Each query records its page number,
 * merges the results into loadedFiles and swaps in a new adapter whose callbacks handle selection
 * and deletion. Selecting stores the file id and count in shared preferences, posts an
 * Event_FileBean, calls the registered OnSelectionListener and dismisses the sheet. A long press
 * asks for confirmation before sending a delete through the same endpoint, and clears the stored
 * selection first if it is the deleted file.
 */
package com.github.welvorix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HighSeasPoolFilesBottomSheetDialog extends BottomSheetDialog {
    private View bottomSheet;
    /**
     * Raw screen Y of the last touch event on the drag handle; it is moved on each move event, so
     * every delta is measured from the previous event.
     */
    private float initialY;
    /**
     * True between ACTION_DOWN and ACTION_UP or CANCEL on the drag handle; move events are ignored
     * otherwise.
     */
    private boolean isDragging = false;
    /**
     * Must be set through setOnSelectionListener before a row is tapped or the selected file is
     * deleted, because both paths call it without a null check.
     */
    OnSelectionListener selectionListener;
    private File_Two_Adapter file_two_adapter;
    private RecyclerView recyclerView_two_file;
    SmartRefreshLayout refreshLayou_file_two;
    int pageIndex = 1;
    /**
     * Rows from every page received since the last page-1 load, in order; a later page builds a
     * fresh copy instead of adding to the list an earlier adapter holds.
     */
    private List<FileTwoBean.DataDTO> loadedFiles = new ArrayList<>();

    EditText file_search_edit;
    ImageView file_delete_ima , no_ima;
    /**
     * Confirmation prompt for deleting a file, recreated on each long press.
     */
    Dialog Dialog_Delete_TwoFile;

    int indexSize = 1;
    /**
     * Uses the sheet theme and builds all content in init, so the views exist as soon as the
     * object is constructed.
     */
    public HighSeasPoolFilesBottomSheetDialog(@NonNull Context context) {
        super(context,R.style.BottomSheetDialogTheme);
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void cancel() {
        super.cancel();
        Log.i("bitcat", "关闭窗口");
        hideWindow();
    }

    @Override
    public void hide() {
        // hide is followed by dismiss, so a hidden sheet is also removed rather than kept for
        // showing again.
        super.hide();
        Log.i("bitcat", "隐藏窗口");
        hideWindow();
    }

    boolean is_next_num = false;

    private void init(Context context) {
        // Inflated without a parent and then set as the dialog content; the lookups below that go
        // through the dialog's findViewById work only after setContentView.
        View view = getLayoutInflater().inflate(R.layout.high_seas_pool_file_bottom_sheet_layout, null);

        file_search_edit = view.findViewById(R.id.file_search_edit);
        file_delete_ima = view.findViewById(R.id.file_delete_ima);
        no_ima = view.findViewById(R.id.no_ima);
        Text_Search_Utils.textChangedListener(file_search_edit, file_delete_ima);
        // Clearing the search box runs a new query, which drops the name filter.
        file_delete_ima.setOnClickListener(v -> {
            file_search_edit.setText("");
            queryData(context);
        });
        setContentView(view);
        file_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                queryData(context);
                return false;
            }
        });
        // Touches outside the sheet do not close it.
        setCanceledOnTouchOutside(false);
        bottomSheet = findViewById(R.id.bottom_sheet);

        recyclerView_two_file = findViewById(R.id.recyc_file_two);
        refreshLayou_file_two = findViewById(R.id.refreshLayou_file_two);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_two_file.setLayoutManager(layoutManager);
        refreshLayou_file_two.autoRefresh();

            refreshLayou_file_two.setRefreshHeader(new ClassicsHeader(context));
        refreshLayou_file_two.setRefreshFooter(new ClassicsFooter(context));
        // Pull-to-refresh goes back to page 1, so queryData replaces the list; the header closes
        // after 500 ms whether or not the response has arrived.
        refreshLayou_file_two.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).setOnRefreshListener(refreshlayout -> {
            pageIndex = 1;
            Map<String, Object> map_oder_pending = new HashMap<>();
            map_oder_pending.put("pageIndex", pageIndex);
            queryData(context);
            refreshlayout.finishRefresh(500);
        });


        // Load-more advances the page before querying, so queryData appends; if that page fails or
        // returns no data field, queryData steps the counter back.
        refreshLayou_file_two.setOnLoadmoreListener(refreshlayout -> {
            pageIndex++;
            Map<String, Object> map_oder_pending = new HashMap<>();
            map_oder_pending.put("pageIndex", pageIndex);
            queryData(context);

            refreshLayou_file_two.finishLoadmore(500);
        });

    }

    /**
     * The name filter is sent only when the search text is non-empty. A null data field leaves the
     * current list and visibility untouched; like an error, it gives a later page's number back.
     */
    public void queryData(Context context) {
        Map<String, Object> map = new HashMap<>();
        // page fixes the page this request was made for; the callbacks compare it with pageIndex,
        // which may have changed by the time the response arrives.
        final int page = pageIndex;
        map.put("pageIndex", pageIndex);
        map.put("userId", SPUtils.getStringFromSP("userid"));
        String text = file_search_edit.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            map.put("name", text);
        }
        NetUtil22.getInstance().getInfoHavaToken("/api/customer/getNormalFileId", FileTwoBean.class, map, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof FileTwoBean) {
                    FileTwoBean fileTwoBean = (FileTwoBean) data;
                    if (fileTwoBean.getData() != null) {
                        // Page 1 starts a new list, and later pages copy what was loaded and
                        // append: 20 rows on page 1 plus 20 on page 2 gives 40.
                        List<FileTwoBean.DataDTO> files = page == 1 ? new ArrayList<>() : new ArrayList<>(loadedFiles);
                        files.addAll(fileTwoBean.getData());
                        loadedFiles = files;

                        // The scroll state is captured before the adapter is swapped and restored
                        // only for later pages, so loading more keeps the user's scroll position.
                        android.os.Parcelable listState = recyclerView_two_file.getLayoutManager().onSaveInstanceState();
                        file_two_adapter = new File_Two_Adapter(files, context, 1);
                        recyclerView_two_file.setAdapter(file_two_adapter);
                        if (page > 1) {
                            recyclerView_two_file.getLayoutManager().onRestoreInstanceState(listState);
                        }
                        // An empty combined list hides the list and shows the no-data image
                        // instead.
                        if (files.size() == 0) {
                            recyclerView_two_file.setVisibility(View.GONE);
                            no_ima.setVisibility(View.VISIBLE);
                            Glide.with(context).load(R.drawable.no_data2).into(no_ima);
                        } else {
                            recyclerView_two_file.setVisibility(View.VISIBLE);
                            no_ima.setVisibility(View.GONE);
                        }
                        // Callbacks are bound to this merged list, so click positions index into
                        // files.
                        ini_FileTwo_Adapter_CallBack(file_two_adapter, files, context);
                    } else if (page > 1 && pageIndex == page) {
                        pageIndex--;
                    }
                }

            }

            @Override
            public void onError(String error) {
                AppAnomalyLoginUtil.errorTips(context, error);
                // Same step back as for a missing data field, done after the error is shown.
                if (page > 1 && pageIndex == page) {
                    pageIndex--;
                }
            }
        });
        refreshLayou_file_two.autoRefresh();
    }

    /**
     * data is the same list the adapter shows, so adapter positions index into it directly.
     */
    private void ini_FileTwo_Adapter_CallBack(File_Two_Adapter file_two_adapter, List<FileTwoBean.DataDTO> data, Context context) {
        file_two_adapter.setFile_twoCallBack(new File_Two_Adapter.File_twoCallBack() {
            @Override
            public void onClick(int position) {
                //点击 选择了某个指定的原始文件
                indexSize = 1;
                // The event is posted before the listener is called, so subscribers and the
                // listener both get the new id; the id and count are then persisted for later
                // reads.
                EventBus.getDefault().post(new Event_FileBean(data.get(position).getNormalFileId()));
                selectionListener.selectFile(data.get(position).getNormalFileId());
                is_next_num = false;
                SPUtils.putString2SP("normalFileId", data.get(position).getNormalFileId());
                // count is held as text and parsed here; a non-integer value throws
                // NumberFormatException after the id is already stored and before dismiss runs.
                SPUtils.putInt2SP("file_count", Integer.parseInt(data.get(position).getCount()));
                dismiss();
            }

            @Override
            public void onLongClick222(int position) {
                //长按 删除选择的文件
                Dialog_Delete_TwoFile = new Dialog(context);
                Dialog_Delete_TwoFile = new Dialog(getContext(), R.style.custom_dialog);
                // The cast requires the sheet to have been built with an Activity context.
                Dialog_Delete_TwoFile.setOwnerActivity((Activity) context);
                Dialog_Delete_TwoFile.setContentView(R.layout.item_phonedialog3);
                // This separately inflated view, whose buttons are wired below, replaces the
                // earlier content when setContentView(view) runs, so it is the one the user sees.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_phonedialog3, null);
                TextView will_hint, will_canle_btn, will_sure_btn;
                will_hint = view.findViewById(R.id.will_hint);
                will_canle_btn = view.findViewById(R.id.will_canle_btn);
                will_sure_btn = view.findViewById(R.id.will_sure_btn);
                will_hint.setText("是否删除该文件");
                will_canle_btn.setOnClickListener(view1 -> {
                    Dialog_Delete_TwoFile.dismiss();
                });
                // Confirm closes the prompt and sends the delete; if the file is the stored
                // selection, the stored id is cleared first, and the listener and subscribers
                // receive an empty id.
                will_sure_btn.setOnClickListener(view2 -> {
                    Dialog_Delete_TwoFile.dismiss();
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", SPUtils.getStringFromSP("userid"));
                    map.put("delete", data.get(position).getNormalFileId());
                    if (data.get(position).getNormalFileId().equals(SPUtils.getStringFromSP("normalFileId"))) {
                        SPUtils.putString2SP("normalFileId", "");
                        // Reads back the value just written, so the listener gets the cleared id.
                        selectionListener.selectFile(SPUtils.getStringFromSP("normalFileId"));
                        EventBus.getDefault().post(new Event_FileBean(""));
                    }
                    // The delete is a GET to the listing endpoint with a delete parameter, parsed
                    // as FileTwoBean2; inside this callback data is that response, not the outer
                    // list.
                    NetUtil22.getInstance().getInfoHavaToken("/api/customer/getNormalFileId", FileTwoBean2.class, map, "", new NetUtil22.NetCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            // Success only triggers a refresh and a toast; the response body is
                            // not inspected.
                            refreshLayou_file_two.autoRefresh();
                            Toast.makeText(context, "删除成功!", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(String error) {
                            AppAnomalyLoginUtil.errorTips(context, error);
                        }
                    });
                    // Runs right away, without waiting for the delete response, and uses the
                    // current page and search text.
                    queryData(context);

                });
                Dialog_Delete_TwoFile.setContentView(view);
                // The prompt can be closed only through its two buttons.
                Dialog_Delete_TwoFile.setCancelable(false);
                Dialog_Delete_TwoFile.setCanceledOnTouchOutside(false);
                Dialog_Delete_TwoFile.show();
            }
        });
    }


    /**
     * Dismisses whether or not a listener is set.
     */
    private void confirmAction() {
        if (selectionListener != null) {
            dismiss();
        } else {
            dismiss();
        }
    }
    /**
     * Lets the user resize the sheet by dragging the view with id drag_handle, if the layout has
     * one; each handled event returns true, so the handle consumes the gesture.
     */
    private void setupTouchHandling() {
        View dragHandle = findViewById(R.id.drag_handle);
        if (dragHandle != null) {
            dragHandle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();

                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            initialY = event.getRawY();
                            isDragging = true;
                            return true;

                        case MotionEvent.ACTION_MOVE:
                            if (isDragging) {
                                float currentY = event.getRawY();
                                // The delta since the previous event is positive when moving down;
                                // initialY then moves to the current point, so the next delta
                                // starts here.
                                float deltaY = currentY - initialY;
                                updateSheetPosition(deltaY);
                                initialY = currentY;
                            }
                            return true;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            isDragging = false;
                            // Releasing or cancelling the touch decides between closing the sheet
                            // and setting a fixed height.
                            snapToPosition();
                            return true;
                    }
                    return false;
                }
            });
        }
    }
    /**
     * Works only when the sheet has an explicit pixel height; MATCH_PARENT and WRAP_CONTENT are
     * negative and skip the update. Dragging down shrinks the sheet: height 1000 with deltaY 50
     * gives 950, which is then clamped between 200 and 90% of the decor view height, so at most
     * 1080 for a 1200-pixel decor view.
     */
    private void updateSheetPosition(float deltaY) {
        if (bottomSheet != null) {
            ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
            if (params.height > 0) {
                int newHeight = (int) (params.height - deltaY);

                // 限制最小高度
                int minHeight = 200;
                int maxHeight = (int) (getWindow().getDecorView().getHeight() * 0.9);

                newHeight = Math.max(newHeight, minHeight);
                newHeight = Math.min(newHeight, maxHeight);

                params.height = newHeight;
                bottomSheet.setLayoutParams(params);
            }
        }
    }
    /**
     * Compares the measured height with the display height: below one third it dismisses,
     * otherwise it sets the height to 60%. On a 2400-pixel display, heights under 800 close the
     * sheet and any other height becomes 1440.
     */
    private void snapToPosition() {
        if (bottomSheet != null) {
            int currentHeight = bottomSheet.getHeight();
            int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;

            // 根据高度决定吸附位置
            if (currentHeight < screenHeight / 3) {
                // 如果高度太小，关闭弹窗
                dismiss();
            } else {
                // 否则调整到合适高度
                ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                params.height = (int) (screenHeight * 0.6);
                bottomSheet.setLayoutParams(params);
            }
        }
    }
    /**
     * Shared by cancel and hide, so both end in dismiss.
     */
    private void hideWindow() {
        dismiss();
    }
    /**
     * selectFile receives the chosen file's normalFileId, or the cleared stored value when the
     * selected file is deleted.
     */
    public interface OnSelectionListener {
        void selectFile(String fileName);
    }
    public void setOnSelectionListener(OnSelectionListener listener) {
        this.selectionListener = listener;
    }

}
