package com.github.welvorix.ui.customer;

import static com.github.welvorix.CrmSession.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.github.welvorix.bean.FileTwoBean;
import com.github.welvorix.bean.PhonesInputBean;
import com.github.welvorix.models.database.entitiy.PhoneEntity;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.SPUtils;
import com.google.gson.JsonObject;

import crmserver.CrmServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The call-state pages of the customer tab against the replacement server: a number file typed in
 * the way Manual_Import_Activity sends it is listed by the not-called page, and a dial from the list
 * passes the pre-dial gate before the phone's dialer is started (the AXB page's dial ends at the
 * server's refusal of the middle number). A file tapped in Two_File_Activity has its numbers stored
 * on the phone. The server's numbers handed to the customer tab itself are shown in its call-record list.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerListPagesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CrmServer server;
    private FragmentActivity activity;

    @Before
    public void startServerAndLogIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = new CrmServer(tmp.newFolder("data"), new File("stubs/server/seed/seed.json")).start("127.0.0.1", 0);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        SPUtils.putString2SP(NetUtil22.SERVER_BASE_URL, server.url());
        Map<String, Object> login = new HashMap<>();
        login.put("account", "13800000003");
        login.put("password", "staff123");
        login.put("code", "device-1");
        Map<?, ?> session = (Map<?, ?>) ((Map<?, ?>) call(cb -> NetUtil22.getInstance().postInfoHava("/api/login/customerLogin", Map.class, login, cb))).get("data");
        SPUtils.putString2SP("user_authorization", "Bearer " + session.get("token"));
        SPUtils.putString2SP("userid", "10003");
        SPUtils.putString2SP("user", "13800000003");
        SPUtils.putString2SP("companyId", "20001");
        SPUtils.putString2SP("filtration", "false");

        // a file typed in: two numbers, the second on the company's blacklist
        Map<String, Object> input = new HashMap<>();
        input.put("fileName", "展会名单");
        input.put("phoneNumbers", "13912345678\n13987654321");
        input.put("userId", "10003");
        PhonesInputBean imported = (PhonesInputBean) call(cb -> NetUtil22.getInstance().postInfoHava1("/api/customer/phonesInput", PhonesInputBean.class, input, "", cb));
        assertEquals(2, imported.getCustomData().getSuccess());
        Map<String, Object> files = new HashMap<>();
        files.put("userId", "10003");
        FileTwoBean list = (FileTwoBean) call(cb -> NetUtil22.getInstance().getInfoHavaToken("/api/customer/getNormalFileId", FileTwoBean.class, files, "", cb));
        SPUtils.putString2SP("normalFileId", list.getData().get(0).getNormalFileId());
        JsonObject blocked = new JsonObject();
        blocked.addProperty("companyId", "20001");
        blocked.addProperty("phoneNumber", "13987654321");
        server.store.insert("blacklist", blocked);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void notCalledPageListsTheFileAndDialsThroughTheGate() throws Exception {
        RecyclerView list = open(new Customer_List_Fragment());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("共 2条,已加载2条", ((TextView) activity.findViewById(R.id.listSize)).getText().toString());

        // the row's call icon: verify3 lets it through, sjtxFiltration picks the phone's dialer
        row(list, 0).findViewById(R.id.ivCallNumber).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13912345678", dial.getDataString());
        // the pre-call record reached the number
        waitFor(() -> number("13912345678").get("frequency").getAsInt() == 1);
        assertEquals("未接通", number("13912345678").get("callStatus").getAsString());

        // a blacklisted number is not dialled; its zero-second record says why
        row(list, 1).findViewById(R.id.ivCallNumber).performClick();
        waitFor(() -> number("13987654321").has("intention"));
        assertEquals("命中黑名单", number("13987654321").get("intention").getAsString());
        assertEquals("号码已被拉入黑名单,不可拨打", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void axbPageDialEndsAtTheRefusedMiddleNumber() throws Exception {
        SPUtils.putString2SP("axb", "true");
        RecyclerView list = open(new Customer_List_Axb_Fragment());
        assertEquals(2, list.getAdapter().getItemCount());

        // long press, then "dial": verify3, the risk lookup, then /api/axb/call
        row(list, 0).performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // item_delete_long's "dial" entry (its layout comes with the other dial screens' resources)
        menu.getContentView().findViewById(activity.getResources().getIdentifier("dail_number", "id", activity.getPackageName())).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("未开通"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("未拨打", number("13912345678").get("callStatus").getAsString());
    }

    @Test
    public void aTappedFileLoadsItsNumbersAndClosesTheLoadingPopup() throws Exception {
        Two_File_Activity files = Robolectric.buildActivity(Two_File_Activity.class).setup().get();
        RecyclerView list = files.findViewById(R.id.recyc_file_two);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        PopupWindow loading = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());
        assertEquals(2, files.phoneRepository.getAllByFilter("").filter(stored -> stored.size() == 2)
                .timeout(10, TimeUnit.SECONDS).blockingFirst().size());
    }

    @Test
    public void numbersFromTheServerAreListedByTheCustomerTab() throws Exception {
        CustomerFragment tab = new CustomerFragment();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        tab.onGetPhoneListSuccess(Arrays.asList(new PhoneEntity("李四", "13912345678"), new PhoneEntity("王五", "13987654321")));
        RecyclerView list = tab.getView().findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("李四", ((TextView) row(list, 0).findViewById(R.id.name)).getText().toString());
    }

    /** The page for the not-called tab, as CustomerFragment / CustomerAxbFragment add it, once its list has loaded. */
    private RecyclerView open(Fragment fragment) throws Exception {
        Bundle args = new Bundle();
        args.putString("status", "0");
        fragment.setArguments(args);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = activity.findViewById(R.id.recyc);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        laidOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    private JsonObject number(String phone) {
        return server.store.first("numbers", n -> n.get("phoneNumber").getAsString().equals(phone));
    }

    /** Runs the main looper (and its clock) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    private interface Request {
        void send(NetUtil22.NetCallBack callBack);
    }

    private static Object call(Request request) throws InterruptedException {
        Object[] out = new Object[1];
        request.send(new NetUtil22.NetCallBack() {
            @Override
            public <T> void onSuccess(T t) {
                out[0] = t;
            }

            @Override
            public void onError(String msg) {
                out[0] = new AssertionError(msg);
            }
        });
        waitFor(() -> out[0] != null);
        if (out[0] instanceof AssertionError) throw (AssertionError) out[0];
        return out[0];
    }
}
