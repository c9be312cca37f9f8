/*
 * Shows a searchable list of companies. Which request it sends depends on the role string stored
 * in shared preferences. An admin first picks an agent from a popup, and the chosen agent id then
 * filters every later list request and search; other known roles request by user id only.
 * Presenter responses come back through onSuccess, which branches on the result type: upload
 * token, agent list (builds the picker popup) or company list (rebuilds the RecyclerView adapter).
 * role, agentidvalue and limit are shared between the refresh callbacks, the search box and the
 * popup callback.
 */
package com.github.welvorix.ui.enterprise;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.CompanyLisetAdapter;
import com.github.welvorix.adapter.Home_Enterprise_Adapter;
import com.github.welvorix.bean.CompanyList_Bean;
import com.github.welvorix.bean.FetchAgentBean;
import com.github.welvorix.bean.QNTokenBena;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.QNUtil;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.Text_Search_Utils;
import com.qiniu.android.storage.UploadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.dalnovel.phone.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import soup.neumorphism.NeumorphCardView;

public class Enterprise_AdminActivity extends BaseActivity22 {
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.et_filter)
    EditText et_enterprise;
    @BindView(R.id.et_filter_dlete_ima)
    ImageView et_enterprise_dlete_ima;
    @BindView(R.id.black_add)
    ImageView black_add;
    @BindView(R.id.no_ima)
    ImageView no_ima;

    @Override
    protected int Layout() {
        return R.layout.activity_enterprise_admin;
    }

    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayout;
    /**
     * Set to 10 on pull-to-refresh and on return from the detail screen, and raised by 10 on each
     * load-more; for example, a refresh followed by two load-mores gives 30.
     */
    private int limit;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.check_agency)
    TextView check_agency;
    private String token;
    private UploadManager uploadManager;
    private File data;
    /**
     * Set only when an admin picks an agent in the popup; while it is null or empty, admin list
     * requests and searches are skipped.
     */
    private String agentidvalue;
    private String keyima="";
    private PopupWindow popupWindow_home_enterprise;
    @BindView(R.id.card1_agent)
    NeumorphCardView card1_agent;
    /**
     * Compared with role.equals, so it must be non-null before inilist or the search action runs;
     * a role other than admin, agent, company or department sends no list request.
     */
    private String role;
    @Override
    protected void initView(Bundle savedInstanceState) {

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        Text_Search_Utils.textChangedListener(et_enterprise,et_enterprise_dlete_ima);
        et_enterprise.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The search action sends the trimmed box text as companyName. An admin also needs
                // a chosen agent, while the other roles send only the user id. Returning false
                // leaves the editor's default action handling in place.
                if (role.equals("admin")){
                    if (agentidvalue!=null&&!agentidvalue.isEmpty()&&recyclerview!=null){
                        Map<String,Object> map=new HashMap<>();
                        map.put("userId",SPUtils.getStringFromSP("userid"));
                        map.put("agentId",agentidvalue);
                        map.put("companyName",et_enterprise.getText().toString().trim());
                        mPresenter.startpostInfoHava1("/api/appOrganization/company/list", CompanyList_Bean.class, map, "");
                    }
                }else if (role.equals("agent")||role.equals("company")||role.equals("department")){
                    Map<String,Object> map=new HashMap<>();
                    map.put("userId",SPUtils.getStringFromSP("userid"));
                    map.put("companyName",et_enterprise.getText().toString().trim());
                    mPresenter.startpostInfoHava1("/api/appOrganization/company/list", CompanyList_Bean.class, map, "");
                }
                return false;
            }
        });

        uploadManager = new QNUtil().setUploadManager();
        //获取七牛云token
        mPresenter.startgetInfoHavaToken("/api/appOrganization/image/uploadToken", QNTokenBena.class, new HashMap(), "");
         // role is read here, after the search listener is installed; that listener reads it only
         // when the user acts.
         role = SPUtils.getStringFromSP("role");
        if (role.equals("admin")){
            card1_agent.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.no_data2).into(no_ima);
        }else if (role.equals("agent")||role.equals("company")||role.equals("department")){
            card1_agent.setVisibility(View.GONE);
        }
        // The first automatic refresh runs with a zero-height header; the refresh listener sets
        // the height to 66 so later pulls show it.
        refreshLayout.setHeaderHeight(0);
        refreshLayout.autoRefresh();
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).setOnRefreshListener(refreshlayout -> {
            refreshLayout.setHeaderHeight(66);
            limit = 10;
            inilist();
            // The spinner is closed after a fixed 500 ms, whether or not the response has arrived.
            refreshlayout.finishRefresh(500);
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            limit += 10;
            inilist();
            refreshlayout.finishLoadmore(500);
        });
    }

    /**
     * Sends the company list request for the current role; the result reaches the CompanyList_Bean
     * branch of onSuccess. The add button is only ever made visible here, for admin and agent, and
     * never hidden.
     */
    private void inilist() {
        if (role.equals("admin")||role.equals("agent")){
            black_add.setVisibility(View.VISIBLE);
        }
        if (role.equals("admin")){
            if (agentidvalue!=null&&!agentidvalue.isEmpty()&&recyclerview!=null){
                Map<String,Object> map=new HashMap<>();
                map.put("userId",SPUtils.getStringFromSP("userid"));
                map.put("agentId",agentidvalue);
                mPresenter.startpostInfoHava1("/api/appOrganization/company/list", CompanyList_Bean.class, map, "");
            }
            Glide.with(this).load(R.drawable.no_data2).into(no_ima);
        }else if (role.equals("agent")||role.equals("company")||role.equals("department")){
            Map<String,Object> map=new HashMap<>();
            map.put("userId",SPUtils.getStringFromSP("userid"));
            mPresenter.startpostInfoHava1("/api/appOrganization/company/list", CompanyList_Bean.class, map, "");
        }
    }

    @OnClick({R.id.gather_back,R.id.et_filter_dlete_ima,R.id.check_agency,R.id.black_add})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.gather_back:
              finish();
                break;
            case R.id.et_filter_dlete_ima:
                et_enterprise.setText("");
                break;
            case R.id.black_add:
                Intent intent=new Intent(this,Enterprise_DetailActivity.class);
                // This extra marks a create launch; the list item callback launches the same
                // screen with a different intentype and a company id.
                intent.putExtra("intentype","新增");
                // Both launches of the detail screen use request code 11, which onActivityResult
                // treats as a signal to reload the list.
                startActivityForResult(intent,11);
                break;
            case R.id.check_agency:
                Map<String,Object> map=new HashMap<>();
                map.put("userId",SPUtils.getStringFromSP("userid"));
                // Fetching agents does not change the list directly; the FetchAgentBean response
                // opens the agent picker popup in onSuccess.
                mPresenter.startgetInfoHavaToken("/api/appOrganization/agent/fetchAgent", FetchAgentBean.class, map, "");
                //点击检查代理商
                break;
            default:break;
        }
    }

    @Override
    protected void startCoding() {

    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof QNTokenBena) {
            token=((QNTokenBena) o).getData();
        }
        if (o instanceof FetchAgentBean){

            // Dims the activity to half opacity while the agent picker is shown.
            ScreenUtils.backgroundAlpha(0.5f,this);
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view2 = inflater.inflate(R.layout.popuwindow_enterprise_list, null, false);
            // Both sizes are then set to MATCH_PARENT, replacing the wrap height given here, so the
            // picker fills the screen.
            popupWindow_home_enterprise = new PopupWindow(view2,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
            popupWindow_home_enterprise.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow_home_enterprise.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            RecyclerView recy_home=view2.findViewById(R.id.recyc_home_enterprise);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recy_home.setLayoutManager(linearLayoutManager);

            Home_Enterprise_Adapter department_adapter=new Home_Enterprise_Adapter(((FetchAgentBean) o).getData(),this);
            recy_home.setAdapter(department_adapter);
            department_adapter.setDepartment_adapterCallBack(new Home_Enterprise_Adapter.Department_AdapterCallBack() {
                @Override
                public void onclick(int position) {
                    // Picking an agent shows its label, stores its value in agentidvalue for later
                    // refreshes and searches, closes the popup and requests that agent's companies
                    // at once.
                    check_agency.setText(((FetchAgentBean) o).getData().get(position).getLabel());
                    agentidvalue=((FetchAgentBean) o).getData().get(position).getValue();
                    check_agency.setTextColor(Color.rgb(1, 123,255));
                    popupWindow_home_enterprise.dismiss();

                    Map<String,Object> map=new HashMap<>();
                    map.put("userId",SPUtils.getStringFromSP("userid"));
                    map.put("agentId",((FetchAgentBean) o).getData().get(position).getValue());
                    mPresenter.startpostInfoHava1("/api/appOrganization/company/list", CompanyList_Bean.class, map, "");

                }
            });
            Pop_Utils  pop_utils=new Pop_Utils();
            pop_utils.poplisten(popupWindow_home_enterprise,this);
            pop_utils.setPopupDis(popupWindow_home_enterprise,view2,this);
            View rootView = LayoutInflater.from(this).inflate(R.layout.popuwindow_department, null);
            // The popup is placed at an offset of 20 dp by 170 dp, each converted to pixels by
            // Dp2Px.
            popupWindow_home_enterprise.showAtLocation(rootView, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this,20), new Dp_Px_Util().Dp2Px(this,170));
            popupWindow_home_enterprise.setTouchable(true);
        }
        if (o instanceof CompanyList_Bean){
            CompanyList_Bean companyList_bean=(CompanyList_Bean) o;
                // A response with null data leaves the current adapter and placeholder as they
                // are; a non-null data object is expected to have a non-null list.
                if (companyList_bean.getData()!=null){

                    // An empty list shows the no-data image; any other size hides it.
                    if (companyList_bean.getData().getList().size()==0){
                        Glide.with(this).load(R.drawable.no_data2).into(no_ima);
                        no_ima.setVisibility(View.VISIBLE);
                    }else {
                        no_ima.setVisibility(View.GONE);
                    }
                    // A new adapter is built for each response, so the whole list is replaced, not
                    // appended, including after load-more.
                    CompanyLisetAdapter companyLisetAdapter=new CompanyLisetAdapter(companyList_bean.getData().getList(),this);
                    recyclerview.setAdapter(companyLisetAdapter);
                    companyLisetAdapter.setCompanyListCallBack(new CompanyLisetAdapter.CompanyListCallBack() {
                        @Override
                        public void onClick(int positon) {
                            // The id is read from the response captured in o, the same list this
                            // adapter shows, so the click position matches the row.
                            String id=((CompanyList_Bean) o).getData().getList().get(positon).getId();

                            Intent intent=new Intent(Enterprise_AdminActivity.this,Enterprise_DetailActivity.class);
                            intent.putExtra("intentype","详情");
                            intent.putExtra("id",id);
                            startActivityForResult(intent,11);
                        }
                    });
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("aaa", "resultCode"+resultCode );
        // Any result code for request 11, including a cancel, resets limit to 10 and reloads the
        // list.
        if (requestCode==11){
            limit = 10;
            inilist();
        }
    }

    @Override
    public void onError(String message) {

    }
}
