package com.github.welvorix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalnovel.phone.R;
import com.github.welvorix.bean.GetcollectDataBean;
import com.github.welvorix.bean.PoolsDataListBean;
import com.github.welvorix.dialog.ClientAssetFullScreenDialogFragment;
import com.github.welvorix.dialog.FullScreenLeadPoolDialogFragment;
import com.github.welvorix.dialog.HighSeasPoolFilesBottomSheetDialog;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.ui.blacklist.BlackAddActivity;
import com.github.welvorix.ui.client_admin.Client_Admin_Add_Activity;
import com.github.welvorix.ui.client_admin.Client_Admin_Detail_Activity;
import com.github.welvorix.ui.client_admin.Fragment_Call_History;
import com.github.welvorix.ui.client_admin.Fragment_Diary;
import com.github.welvorix.ui.client_admin.Fragment_Problem;
import com.github.welvorix.ui.enterprise.Enterprise_DetailActivity;
import com.github.welvorix.ui.thread.ThreadActivity;
import com.github.welvorix.ui.thread.ThreadDetailActivity;
import com.github.welvorix.ui.thread.Thread_Fragment;
import com.github.welvorix.utils.SPUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The lead-pool screens, the CRM customer screens, the company and block-list editors and the file
 * sheets open with their layouts: every bound view is found with its type, and the popups the
 * screens build from their own layouts show. No server answers (a dead port), so the screens' data
 * is handed in as the network layer would hand it.
 */
@RunWith(RobolectricTestRunner.class)
public class LeadPoolCrmScreensTest {

    private static final String LEADS = "{code:200,data:{total:1,pageSize:20,list:[{id:'L1',companyName:'星河科技',"
            + "industry:'软件',companyStatus:'存续',juridicalPerson:'王五',logo:'星',regitCapital:'500万人民币',regitDate:'2020-01-01',"
            + "description:'做软件',contacts:[{contactInfo:'13800000000',contactType:'手机',contactPerson:'王五',"
            + "contactPosition:'经理',called:false,recommend:true}]}]}}";

    @Before
    public void init() {
        SPUtils.putString2SP(NetUtil22.SERVER_BASE_URL, "http://127.0.0.1:9");
        SPUtils.putString2SP("userid", "10003");
        SPUtils.putString2SP("companyId", "20001");
        SPUtils.putString2SP("role", "admin");
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        if (fragment != null) {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
        return host;
    }

    /** A bound click: ButterKnife's debounce lets the next one through once the looper has run. */
    private static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void poolScreenSwitchesTabsPicksAPoolAndListsALeadsContacts() {
        ThreadActivity pool = open(ThreadActivity.class, new Intent());
        // no pool chosen yet: the empty picture instead of the list
        assertEquals(View.VISIBLE, pool.findViewById(R.id.nodate).getVisibility());

        pool.findViewById(R.id.ll_yes).performClick();
        assertEquals(Color.BLACK, ((TextView) pool.findViewById(R.id.call_yes)).getCurrentTextColor());

        tap(pool.findViewById(R.id.sync_thread));
        View picker = latestPopup().getContentView();
        assertNotNull(picker.findViewById(R.id.recyc_sync_file));
        picker.findViewById(R.id.ll_shop).performClick();
        assertEquals(Color.BLACK, ((TextView) picker.findViewById(R.id.shop)).getCurrentTextColor());

        // a page of leads as /api/appPools/dataList answers it; the row's phone opens its contacts
        pool.onSuccess(new Gson().fromJson(LEADS, PoolsDataListBean.class));
        assertEquals("当前加载数据:1/总数据:1", ((TextView) pool.findViewById(R.id.text_schedule_list)).getText().toString());
        RecyclerView list = pool.findViewById(R.id.recyc_thread);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.call_ima).performClick();
        View contacts = latestPopup().getContentView();
        assertEquals("星河科技的联系方式", ((TextView) contacts.findViewById(R.id.title)).getText().toString());
        assertEquals(1, ((RecyclerView) contacts.findViewById(R.id.popuwindow_recyc)).getAdapter().getItemCount());
    }

    @Test
    public void poolTabBindsItsViews() {
        Thread_Fragment tab = new Thread_Fragment();
        host(tab);
        View root = tab.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.nodate).getVisibility());
        tap(root.findViewById(R.id.sync_thread));
        assertNotNull(latestPopup().getContentView().findViewById(R.id.recyc_sync_file));
    }

    @Test
    public void detailShowsTheLeadOrShopCardAndEditsACallNote() {
        ThreadDetailActivity lead = open(ThreadDetailActivity.class, new Intent().putExtra("type", "leads").putExtra("id", "L1"));
        assertEquals("线索详情", ((TextView) lead.findViewById(R.id.texttop)).getText().toString());
        assertEquals(View.VISIBLE, lead.findViewById(R.id.cl_leads).getVisibility());
        lead.findViewById(R.id.show_date).performClick();
        assertEquals(View.VISIBLE, lead.findViewById(R.id.cr_show).getVisibility());
        lead.findViewById(R.id.ll_company_hostory).performClick();
        assertEquals(View.VISIBLE, lead.findViewById(R.id.recyclerview_hostory).getVisibility());

        // the call history as /api/appPools/history answers it; the note icon opens the editor
        lead.onSuccess(new Gson().fromJson("{data:[{id:'R1',phoneNumber:'13800000000',customerName:'王五',callDate:'1714528800000',"
                + "callDuration:65,intention:'A',remark:'再联系',recordPath:''}]}", GetcollectDataBean.class));
        RecyclerView history = lead.findViewById(R.id.recyclerview_hostory);
        history.measure(0, 0);
        history.layout(0, 0, 1080, 1920);
        history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remark_ima).performClick();
        assertEquals("再联系", ((EditText) latestPopup().getContentView().findViewById(R.id.edit)).getText().toString());

        ThreadDetailActivity shop = open(ThreadDetailActivity.class, new Intent().putExtra("type", "shop").putExtra("id", "S1"));
        assertEquals("店铺详情", ((TextView) shop.findViewById(R.id.texttop)).getText().toString());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.cl_shop).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.cl_leads).getVisibility());
    }

    @Test
    public void fileSheetsShow() {
        FragmentActivity host = host(null);
        HighSeasPoolFilesBottomSheetDialog files = new HighSeasPoolFilesBottomSheetDialog(host);
        files.show();
        assertTrue(files.isShowing());
        assertNotNull(files.findViewById(R.id.recyc_file_two));

        ClientAssetFullScreenDialogFragment assets = new ClientAssetFullScreenDialogFragment(host);
        assets.show(host.getSupportFragmentManager(), "assets");
        FullScreenLeadPoolDialogFragment pool = new FullScreenLeadPoolDialogFragment();
        pool.show(host.getSupportFragmentManager(), "pool");
        host.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        assertNotNull(assets.getView().findViewById(R.id.file_search_edit));
        assertTrue(pool.getDialog().isShowing());
        assertNotNull(pool.getView().findViewById(R.id.recyc_file_two));
    }

    @Test
    public void customerDetailBindsItsHeaderAndTabs() {
        // the extras ClientMyFragment passes for a row
        Client_Admin_Detail_Activity detail = open(Client_Admin_Detail_Activity.class, new Intent()
                .putExtra("customerName", "李雷").putExtra("customerCompany", "星河科技").putExtra("customerIdentity", "")
                .putExtra("phoneNumber", "13912345678").putExtra("id", "C1").putExtra("sex", "男")
                .putExtra("schedule", "意向").putExtra("getScheduleIndex", "2"));
        assertEquals("李雷", ((TextView) detail.findViewById(R.id.customer_name)).getText().toString());
        assertEquals("13912345678", ((TextView) detail.findViewById(R.id.customer_company)).getText().toString());
        assertEquals(4, ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter().getCount());
        tap(detail.findViewById(R.id.gather_back));
        assertTrue(detail.isFinishing());

        // its call-history, notes and log tabs, each given the customer id as the detail screen does
        for (Fragment tab : new Fragment[]{new Fragment_Call_History(), new Fragment_Diary(), new Fragment_Problem()}) {
            Bundle args = new Bundle();
            args.putString("id", "C1");
            tab.setArguments(args);
            host(tab);
            RecyclerView list = tab.getView().findViewById(tab instanceof Fragment_Problem ? R.id.recyclerview : R.id.recyclerView);
            assertNotNull(tab.getClass().getSimpleName(), list.getLayoutManager());
        }
    }

    @Test
    public void editorsBindTheirFormsAndButtons() {
        // the extras ClientMyFragment passes to add a customer
        Client_Admin_Add_Activity add = open(Client_Admin_Add_Activity.class, new Intent().putExtra("name", "")
                .putExtra("phonenumber", "").putExtra("remark", "").putExtra("intenttype", "新增").putExtra("crm_type", "手动添加"));
        tap(add.findViewById(R.id.customer_btn_false));
        assertTrue(add.isFinishing());

        Enterprise_DetailActivity company = open(Enterprise_DetailActivity.class, new Intent().putExtra("intentype", "新增"));
        assertEquals("企业管理新增", ((TextView) company.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.VISIBLE, company.findViewById(R.id.ll_agent).getVisibility());
        tap(company.findViewById(R.id.gather_back));
        assertTrue(company.isFinishing());

        BlackAddActivity block = open(BlackAddActivity.class, new Intent());
        tap(block.findViewById(R.id.black_add_btn));
        assertEquals("黑名单号码不可以为空", ShadowToast.getTextOfLatestToast());
    }
}
