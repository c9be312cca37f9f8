package com.dalnovel.phone.presentation.presenter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalnovel.phone.common.dto.SumDTO;
import com.dalnovel.phone.data.net.api.impl.RepositoryNetManagerImpl;
import com.dalnovel.phone.domain.BaseSubscriber;
import com.dalnovel.phone.domain.model.PhoneLoginModel;
import com.dalnovel.phone.domain.params.RecordUploadParam;
import com.dalnovel.phone.domain.repository.PhoneNetRepository;
import com.dalnovel.phone.domain.repository.UserRepository;
import com.dalnovel.phone.presentation.presenter.GetSumPresenter;
import com.dalnovel.phone.presentation.presenter.QuickLoginPresenter;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The older stack's presenters (RxJava 1): a call goes through its interactor and repository, over Retrofit to
 * the replacement server (reached through the "server_base_url" setting that Config.getServerAddress reads),
 * and its answer or failure comes back to the presenter's view on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyPresentersTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CrmServer server;
    private PhoneNetRepository phones;
    private UserRepository users;

    /** What a view heard. */
    static class Heard implements GetSumPresenter.View, QuickLoginPresenter.View {
        volatile List<SumDTO> sums;
        volatile PhoneLoginModel login;
        volatile Integer errCode;
        volatile String errMsg;
        volatile int hidden;

        boolean done() {
            return sums != null || login != null || errCode != null;
        }

        @Override
        public void onGetSumListSuccess(List<SumDTO> list) {
            sums = list;
        }

        @Override
        public void onGetSumListFailed(int errCode, String errMsg) {
            failed(errCode, errMsg);
        }

        @Override
        public void onQuickLoginSuccess(PhoneLoginModel model) {
            login = model;
        }

        @Override
        public void onQuickLoginFailed(int errCode, String errMsg) {
            failed(errCode, errMsg);
        }

        private void failed(int code, String msg) {
            errMsg = msg;
            errCode = code;
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
            hidden++;
        }

        @Override
        public void showMessage(String message) {
        }
    }

    @Before
    public void start() throws Exception {
        server = new CrmServer(tmp.newFolder("data"), new File("stubs/server/seed/seed.json")).start("127.0.0.1", 0);
        String token;
        synchronized (server.store) {
            token = server.store.newSession(server.store.get("users", "10003"), "device-1");
        }
        SPUtils.putString2SP("user_authorization", "Bearer " + token);
        SPUtils.putString2SP(NetUtil22.SERVER_BASE_URL, server.url());
        phones = RepositoryNetManagerImpl.getRepositoryManager().getPhoneNetRepository();
        users = RepositoryNetManagerImpl.getRepositoryManager().getUserRepository();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    private int stored() {
        synchronized (server.store) {
            return server.store.find("legacyRecords", r -> true).size();
        }
    }

    private Heard sums(String from, String to) throws InterruptedException {
        Heard view = new Heard();
        new GetSumPresenterImpl(phones, view).getSumList(from, to);
        await(view::done);
        return view;
    }

    @Test
    public void uploadedCallsComeBackInTheDaysSums() throws Exception {
        UploadRecordPresenterImpl upload = new UploadRecordPresenterImpl(phones);
        long now = System.currentTimeMillis();
        upload.upload(new RecordUploadParam("13800000003", "13900000009", "2", String.valueOf(now), 75, "A: 意向强", "", "rec-1.amr"));
        await(() -> stored() == 1);
        upload.upload(new RecordUploadParam("13800000003", "13900000010", "3", String.valueOf(now + 1000), 0, null, null, ""));
        await(() -> stored() == 2);

        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now));
        Heard view = sums(today, today);
        assertNull(view.errMsg);
        assertEquals(1, view.sums.size());
        SumDTO day = view.sums.get(0);
        assertEquals(today, new SimpleDateFormat("yyyy-MM-dd").format(day.getDate()));
        assertEquals(2, day.getTotalCall());
        assertEquals(1, day.getAppCall());
        assertEquals(1, day.getPickUp());
        assertEquals(75, day.getTotalDuration());
        assertEquals(2, day.getCarrierCallDuration());
        assertEquals(1, day.getTotalIntention());
        assertEquals(1, view.hidden);

        JsonObject row;
        synchronized (server.store) {
            row = server.store.first("legacyRecords", r -> r.get("phoneNumber").getAsString().equals("13900000009"));
        }
        assertEquals("10003", row.get("userId").getAsString());
        assertEquals("rec-1.amr", row.get("recordFileName").getAsString());
    }

    @Test
    public void refusalsNoSessionAndNoServerReachTheFailureCallback() throws Exception {
        Heard refused = new Heard();
        new QuickLoginPresenterImpl(users, refused).phoneLogin("13800000003");
        await(refused::done);
        assertNull(refused.login);
        assertEquals(BaseSubscriber.ERROR_SERVER, (int) refused.errCode);
        assertEquals("仅凭手机号不能登录，请使用一键登录或账号密码登录", refused.errMsg);
        assertEquals(1, refused.hidden);

        SPUtils.remove("user_authorization");
        Heard noSession = sums("2000-01-01", "2000-01-02");
        assertNull(noSession.sums);
        assertEquals(401, (int) noSession.errCode);

        server.stop();
        Heard down = sums("2000-01-01", "2000-01-02");
        assertNull(down.sums);
        assertEquals(BaseSubscriber.ERROR_NETWORK, (int) down.errCode);
        assertNotNull(down.errMsg);
    }
}
