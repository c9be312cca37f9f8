package com.github.welvorix.callrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import com.github.welvorix.di.DatabaseModule;
import com.github.welvorix.di.DatabaseModule_GetAppDatabaseFactory;
import com.github.welvorix.di.DatabaseModule_GetExecutorFactory;
import com.github.welvorix.di.DatabaseModule_ProvideCallDetailDAOFactory;
import com.github.welvorix.di.DatabaseModule_ProvideCallDetailRepositoryFactory;
import com.github.welvorix.di.DatabaseModule_ProvideContextFactory;
import com.github.welvorix.models.database.AppDatabase;
import com.github.welvorix.models.database.dao.CallDetailDAO;
import com.github.welvorix.models.database.entitiy.CallDetailEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

/**
 * Phone-state broadcasts, each to a new receiver as the manifest delivers them, injected the way
 * DaggerAppComponent does it, end in one stored call per call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // MyApp is not in the build yet
public class PhoneStateReceiverTest {

    private AppDatabase appDatabase;
    private CallDetailDAO callDetailDAO;
    private PhoneStateReceiver_MembersInjector injector;

    @After
    public void close() {
        appDatabase.close();
    }

    @Test
    public void answeredIncomingCallThenMissedCallThenOutgoingCallAreStoredOnceEach() throws Exception {
        wire();
        Context context = RuntimeEnvironment.getApplication();

        long before = System.currentTimeMillis();
        send(context, phoneState(TelephonyManager.EXTRA_STATE_RINGING, null));
        send(context, phoneState(TelephonyManager.EXTRA_STATE_RINGING, "13800000001"));
        send(context, phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "13800000001"));
        Thread.sleep(1100);
        send(context, phoneState(TelephonyManager.EXTRA_STATE_IDLE, null));
        send(context, phoneState(TelephonyManager.EXTRA_STATE_IDLE, "13800000001"));

        send(context, phoneState(TelephonyManager.EXTRA_STATE_RINGING, "13800000002"));
        send(context, phoneState(TelephonyManager.EXTRA_STATE_IDLE, "13800000002"));

        send(context, new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "13800000003"));
        send(context, phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null));
        send(context, phoneState(TelephonyManager.EXTRA_STATE_IDLE, null));

        List<CallDetailEntity> calls = callDetailDAO.getAll()
                .filter(list -> list.size() == 3).timeout(10, TimeUnit.SECONDS).blockingFirst();
        // newest uid first
        CallDetailEntity outgoing = calls.get(0), missed = calls.get(1), answered = calls.get(2);
        assertEquals("13800000001", answered.getPhoneNumber());
        assertEquals(String.valueOf(CallLog.Calls.INCOMING_TYPE), answered.getCallType());
        assertTrue(answered.getCallDuration() >= 1);
        assertTrue(Long.parseLong(answered.getCallDate()) >= before);
        assertEquals("13800000002", missed.getPhoneNumber());
        assertEquals(String.valueOf(CallLog.Calls.MISSED_TYPE), missed.getCallType());
        assertEquals(Integer.valueOf(0), missed.getCallDuration());
        assertEquals("13800000003", outgoing.getPhoneNumber());
        assertEquals(String.valueOf(CallLog.Calls.OUTGOING_TYPE), outgoing.getCallType());
        assertEquals(Integer.valueOf(0), outgoing.getCallDuration());
    }

    private void wire() {
        DatabaseModule module = new DatabaseModule(RuntimeEnvironment.getApplication());
        Provider<Context> context = DoubleCheck.provider(DatabaseModule_ProvideContextFactory.create(module));
        Provider<AppDatabase> database = DoubleCheck.provider(DatabaseModule_GetAppDatabaseFactory.create(module, context));
        Provider<CallDetailDAO> callDetail = DoubleCheck.provider(DatabaseModule_ProvideCallDetailDAOFactory.create(module, database));
        Provider<Executor> executor = DoubleCheck.provider(DatabaseModule_GetExecutorFactory.create(module));
        appDatabase = database.get();
        callDetailDAO = callDetail.get();
        injector = new PhoneStateReceiver_MembersInjector(DoubleCheck.provider(
                DatabaseModule_ProvideCallDetailRepositoryFactory.create(module, callDetail, executor)));
    }

    private void send(Context context, Intent intent) {
        PhoneStateReceiver receiver = new PhoneStateReceiver();
        injector.injectMembers(receiver);
        receiver.onReceive(context, intent);
    }

    private static Intent phoneState(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
        return number == null ? intent : intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
    }
}
