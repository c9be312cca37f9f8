package com.github.welvorix.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.welvorix.models.database.AppDatabase;
import com.github.welvorix.models.database.dao.CallDetailDAO;
import com.github.welvorix.models.database.dao.PhoneDAO;
import com.github.welvorix.models.database.entitiy.CallDetailEntity;
import com.github.welvorix.models.database.entitiy.PhoneEntity;
import com.github.welvorix.models.database.repository.CallDetailRepository;
import com.github.welvorix.models.database.repository.PhoneRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

/**
 * The Room database behind the repositories and DAOs, wired from DatabaseModule by the generated
 * factories in DaggerAppComponent's order.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseModuleTest {

    private AppDatabase appDatabase;
    private PhoneDAO phoneDAO;
    private CallDetailDAO callDetailDAO;
    private PhoneRepository phoneRepository;
    private CallDetailRepository callDetailRepository;

    @Before
    public void buildAsTheComponentDoes() {
        if (name.getMethodName().startsWith("aVersionOne")) {
            // a database left at schema version 1 by an earlier install
            SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("phone_database", Context.MODE_PRIVATE, null);
            old.setVersion(1);
            old.close();
        }
        DatabaseModule module = new DatabaseModule(RuntimeEnvironment.getApplication());
        Provider<Context> context = DoubleCheck.provider(DatabaseModule_ProvideContextFactory.create(module));
        Provider<AppDatabase> database = DoubleCheck.provider(DatabaseModule_GetAppDatabaseFactory.create(module, context));
        Provider<CallDetailDAO> callDetail = DoubleCheck.provider(DatabaseModule_ProvideCallDetailDAOFactory.create(module, database));
        Provider<Executor> executor = DoubleCheck.provider(DatabaseModule_GetExecutorFactory.create(module));
        Provider<PhoneDAO> phone = DoubleCheck.provider(DatabaseModule_ProvidePhoneDAOFactory.create(module, database));
        appDatabase = database.get();
        callDetailDAO = callDetail.get();
        phoneDAO = phone.get();
        callDetailRepository = DatabaseModule_ProvideCallDetailRepositoryFactory.create(module, callDetail, executor).get();
        phoneRepository = DatabaseModule_ProvidePhoneRepositoryFactory.create(module, phone, callDetail, executor).get();
    }

    @Rule
    public TestName name = new TestName();

    @After
    public void close() {
        appDatabase.close();
    }

    @Test
    public void aVersionOneDatabaseIsMadeAnewAndTakesCalls() {
        callDetailRepository.insert(new CallDetailEntity("13800000001", "2", "1700000000000", 35, null));
        callDetailDAO.searchAllByPhone("13800000001").filter(list -> list.size() == 1).timeout(10, TimeUnit.SECONDS).blockingFirst();
    }

    @Test
    public void importedNumbersAreStoredOncePerNumberWithTheirFlagsAndNullDuration() {
        PhoneEntity first = new PhoneEntity("张三", "13800000001");
        first.setAutoCallType(true); // as the Excel import does; norCallType is left unset
        PhoneEntity again = new PhoneEntity("李四", "13800000001");
        again.setAutoCallType(true);
        phoneRepository.insert(first);
        phoneRepository.insert(again);
        PhoneEntity other = new PhoneEntity("王五", "13800000002");
        other.setAutoCallType(true);
        phoneRepository.insert(other);

        List<PhoneEntity> stored = phoneDAO.getAllAutoCall()
                .filter(list -> list.size() == 2).timeout(10, TimeUnit.SECONDS).blockingFirst();
        PhoneEntity kept = stored.get(0).getPhoneNumber().equals("13800000001") ? stored.get(0) : stored.get(1);
        assertEquals("张三", kept.getContactName());
        assertFalse(kept.getNorCallType());
        assertNull(kept.getCallDuration());
        // not called yet: null duration, not 0
        assertEquals(2, phoneDAO.getNotCall().timeout(10, TimeUnit.SECONDS).blockingFirst().size());
    }

    @Test
    public void callDetailIsFoundByItsCallDateWhenIntentionAndRemarkAreSaved() {
        callDetailRepository.insert(new CallDetailEntity("13800000001", "2", "1700000000000", 35, null));
        callDetailRepository.insert(new CallDetailEntity("13800000001", "2", "1700000900000", 0, null));
        callDetailRepository.updateEntity(1700000000000L, "A: 意向强", "明天回访");

        List<CallDetailEntity> calls = callDetailDAO.searchAllByPhone("13800000001")
                .filter(list -> list.size() == 2 && list.get(1).getIntention() != null)
                .timeout(10, TimeUnit.SECONDS).blockingFirst();
        assertEquals("1700000900000", calls.get(0).getCallDate());
        assertNull(calls.get(0).getIntention());
        assertEquals("A: 意向强", calls.get(1).getIntention());
        assertEquals("明天回访", calls.get(1).getRemark());
        assertEquals(Integer.valueOf(35), calls.get(1).getCallDuration());
    }

    @Test
    public void callDetailsPickedForDeletionAreDeleted() {
        callDetailRepository.insert(new CallDetailEntity("13800000001", "2", "1700000000000", 35, null));
        List<CallDetailEntity> calls = callDetailDAO.searchAllByPhone("13800000001")
                .filter(list -> list.size() == 1).timeout(10, TimeUnit.SECONDS).blockingFirst();
        phoneRepository.deleteWithCallDeleteBack(calls, null);

        callDetailDAO.searchAllByPhone("13800000001").filter(List::isEmpty).timeout(10, TimeUnit.SECONDS).blockingFirst();
    }
}
