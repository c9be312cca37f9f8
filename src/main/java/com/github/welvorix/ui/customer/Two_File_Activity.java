/*
 * Lists the user's files from the getNormalFileId endpoint in a RecyclerView; the list reloads on
 * pull-to-refresh and is filtered by name when the keyboard's search action fires. Tapping a file
 * fetches its customers and inserts each one into the local PhoneRepository as a PhoneEntity. A
 * long press asks for confirmation, deletes the file on the server, then triggers a refresh. Every
 * network call goes through the inherited mPresenter and returns either to onSuccess, which
 * branches on the response type, or to onError. initView creates the loader and injects the
 * repository that these callbacks use.
 */
package com.github.welvorix.ui.customer;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.welvorix.MyApp;
import com.github.welvorix.adapter.File_Two_Adapter;
import com.github.welvorix.bean.FileTwoBean;
import com.github.welvorix.bean.File_DeleteBean;
import com.github.welvorix.bean.Phone_DateBean;
import com.github.welvorix.models.database.entitiy.PhoneEntity;
import com.github.welvorix.models.database.repository.PhoneRepository;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.ui.call_records.CallRecordAdapter;
import com.github.welvorix.utils.LoadUtil;
import com.github.welvorix.utils.Pop_Tf_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.Text_Search_Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class Two_File_Activity extends BaseActivity22 implements CustomerView {




    @BindView(R.id.delete_pop)
    ImageView deletePop;

    @BindView(R.id.file_search_edit)
    EditText fileSearchEdit;

    @BindView(R.id.file_delete_ima)
    ImageView fileDeleteIma;

    @BindView(R.id.search_ll)
    LinearLayout searchLl;

    @BindView(R.id.recyc_file_two)
    RecyclerView recycFileTwo;

    @BindView(R.id.refreshLayou_detection)
    SmartRefreshLayout refreshLayout;

    @Inject
    PhoneRepository phoneRepository;
    List<PhoneEntity> phoneEntities;
    private LoadUtil loadUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);



    }

    @Override
    protected int Layout() {
        return R.layout.activity_two_file;
    }

    /**
     * User id read from shared preferences in initView; the first load and each refresh send it as
     * userId.
     */
    private String userid;

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadUtil = new LoadUtil();

        List<PhoneEntity> phoneEntities=new ArrayList<>();
        userid = SPUtils.getStringFromSP("userid");




        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycFileTwo.setLayoutManager(linearLayoutManager);

        this.phoneEntities=new ArrayList<>();
        // phoneRepository is injected here, before both presenters take it.
        MyApp.getInstance().getAppComponent().inject(this);
        // Both presenters share the single injected repository and report back to this activity as
        // a CustomerView.
        customerPresenter = new CustomerPresenter(phoneRepository, this);
        customerFilterPresenter = new CustomerFilterPresenter(phoneRepository, this);
    }
    PhoneEntity phonedatabase;
    CallRecordAdapter mAdapter;
    CustomerPresenter customerPresenter;
    CustomerFilterPresenter customerFilterPresenter;
    @Override
    protected void startCoding() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId",userid);
        // The first list load is sent directly here, not through the refresh listener.
        mPresenter.startgetInfoHavaToken("/api/customer/getNormalFileId", FileTwoBean.class, map, "");
        Text_Search_Utils.textChangedListener(fileSearchEdit, fileDeleteIma);
        // The header starts at zero height; the refresh listener raises it to 66, and a completed
        // delete sets it to 60 before refreshing.
        refreshLayout.setHeaderHeight(0f);
        refreshLayout.autoRefresh();
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //刷新
            refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).setOnRefreshListener(refreshlayout -> {
                // Each pull reloads the list with the user id only, dropping any search text, and
                // the refresh animation ends after 500 ms whenever the response arrives.
                refreshLayout.setHeaderHeight(66f);
                Map<String, Object> map1 = new HashMap<>();
                map1.put("userId",userid);
                mPresenter.startgetInfoHavaToken("/api/customer/getNormalFileId", FileTwoBean.class, map1, "");
                refreshlayout.finishRefresh(500);
            });
        //编辑框
        fileSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action sends a query; it sends the typed name, which may be
                // empty, along with the user id read again from preferences.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("userId",SPUtils.getStringFromSP("userid"));
                    map1.put("name",fileSearchEdit.getText().toString());
                    mPresenter.startgetInfoHavaToken("/api/customer/getNormalFileId", FileTwoBean.class, map1, "");

                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs.
                return false;
            }
        });


    }

    @OnClick({R.id.delete_pop,R.id.file_delete_ima})
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.delete_pop:
                finish();
                break;

            case R.id.file_delete_ima:
                fileSearchEdit.setText("");
                break;


        }
    }

    @Override
    public void showProgressDialog(Context context) {
        phoneEntities.clear();
        phoneEntities.addAll(phoneEntities);
    }

    @Override
    public void hideProgressDialog() {

    }


    @Override
    public void onSuccess(Object o) {

        if (o instanceof FileTwoBean){
            // A new adapter is made for each list response and replaces the previous one; the
            // meaning of the final argument 1 is decided inside File_Two_Adapter.
            File_Two_Adapter file_twoAdapter = new File_Two_Adapter(((FileTwoBean) o).getData(), this,1);
            recycFileTwo.setAdapter(file_twoAdapter);


            file_twoAdapter.setFile_twoCallBack(new File_Two_Adapter.File_twoCallBack() {
                @Override
                public void onClick(int pos) {

                    // Shows the loading popup; it is closed once the customers are stored or when
                    // onError runs.
                    loadUtil.popuwindow(Two_File_Activity.this);
                    Map<String, Object> map = new HashMap<>();
                    map.put("normalFileId",((FileTwoBean) o).getData().get(pos).getNormalFileId());
                    mPresenter.startgetInfoHavaToken("/api/customer/getCustomerByNormalFileId",Phone_DateBean.class,map,"");




                }

                @Override
                public void onLongClick222(int pos) {
                    Pop_Tf_Utils pop_tf_utils = new Pop_Tf_Utils();
                    pop_tf_utils.popuwindow(Two_File_Activity.this,"是否删除?");

                    pop_tf_utils.setPopCallBack(new Pop_Tf_Utils.PopCallBack() {
                        @Override
                        public void onSure() {
                            Map<String, Object> map = new HashMap<>();
                            map.put("normalFileId",((FileTwoBean) o).getData().get(pos).getNormalFileId());
                            // The reload is triggered by the File_DeleteBean response in
                            // onSuccess, not by this call.
                            mPresenter.startdeleteInfoHava("/api/customer/deleteNormalFile", File_DeleteBean.class,map,"");

                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                }
            });









        }

        if (o instanceof File_DeleteBean){
            // After a delete, autoRefresh runs the refresh listener, which reloads the list
            // without any search filter.
            refreshLayout.setHeaderHeight(60);
            refreshLayout.autoRefresh();
        }


        if (o instanceof Phone_DateBean){
            for (int i=0;i< ((Phone_DateBean) o).getData().size();i++){
                // Each customer becomes a PhoneEntity with its contact name and number, an empty
                // call type and date, and autoCallType true, and is inserted one at a time. An
                // empty data list inserts nothing and only closes the loader.
                phonedatabase = new PhoneEntity(((Phone_DateBean) o).getData().get(i).getContactName(),
                        ((Phone_DateBean) o).getData().get(i).getPhoneNumber());
                phonedatabase.setCallType("");
                phonedatabase.setCallDate("");
                phonedatabase.setPhoneNumber(((Phone_DateBean) o).getData().get(i).getPhoneNumber());
                phonedatabase.setAutoCallType(true);

                phoneRepository.insert(phonedatabase);


            }
            loadUtil.popuwindow_dismiss(this);

        }

    }


    @Override
    public void onError(String error) {
        // Shows the message as a short toast and closes the loading popup opened by a file tap.
        Toast.makeText(Two_File_Activity.this, error, Toast.LENGTH_SHORT).show();
        loadUtil.popuwindow_dismiss(this);
    }

    @Override
    public void onGetAllEntities(List<PhoneEntity> phoneEntities) {

    }

    @Override
    public void onGetAllError(Throwable cause) {

    }
}
