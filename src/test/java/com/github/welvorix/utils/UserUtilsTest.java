package com.github.welvorix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalnovel.phone.domain.model.PhoneLoginModel;
import com.github.welvorix.mvp.NetUtil22;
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
import java.util.Date;

import khangtran.preferenceshelper.PrefHelper;

/**
 * After a log-in, UserUtils keeps the user and asks the server (RetrofitHelper.queryCompanyLevel) for the
 * company's protection level and number masking, which the dial screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class UserUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CrmServer server;

    @Before
    public void start() throws Exception {
        server = new CrmServer(tmp.newFolder("data"), new File("stubs/server/seed/seed.json")).start("127.0.0.1", 0);
        SPUtils.putString2SP(NetUtil22.SERVER_BASE_URL, server.url());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void loginStoresTheCompanysProtectionLevelAndMasking() throws Exception {
        synchronized (server.store) {
            JsonObject company = server.store.get("companies", "20001");
            company.addProperty("protectionLevel", 500);
            company.addProperty("desensitization", true);
            SPUtils.putString2SP("user_authorization", "Bearer " + server.store.newSession(server.store.get("users", "10003"), "device-1"));
        }
        PhoneLoginModel user = new PhoneLoginModel();
        user.setUserId("10003");
        user.setPhone("13800000003");
        user.setName("张三");
        user.setInvalidateDate(new Date());
        UserUtils.setData(user);

        long end = System.currentTimeMillis() + 30_000;
        while (SPUtils.getStringFromSP("lever").isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertEquals("500", SPUtils.getStringFromSP("lever"));
        assertEquals(500, PrefHelper.getIntVal("company_protect_level", 0));
        assertTrue(SPUtils.getBooleanFromSP("NEED_CALL_NUM_HIDE_MIDDLE"));
    }
}
