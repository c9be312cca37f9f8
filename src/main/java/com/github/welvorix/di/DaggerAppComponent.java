/*
 * Implements AppComponent by building one lazily created, cached provider per database object and
 * writing those objects into the fields of each class passed to inject. A Builder must receive a
 * DatabaseModule first. initialize then chains the module's factories so the database depends on
 * the context, the DAOs on the database, and the repositories on DAOs plus a shared executor. Each
 * inject overload forwards to a private helper that asks the providers for values, creating them
 * on first request, and hands them to the target's member-injector static methods.
 */
package com.github.welvorix.di;

import android.content.Context;

import com.github.welvorix.callrecorder.PhoneStateReceiver;
import com.github.welvorix.callrecorder.PhoneStateReceiver_MembersInjector;
import com.github.welvorix.models.database.AppDatabase;
import com.github.welvorix.models.database.dao.CallDetailDAO;
import com.github.welvorix.models.database.dao.PhoneDAO;
import com.github.welvorix.models.database.repository.CallDetailRepository;
import com.github.welvorix.models.database.repository.PhoneRepository;
import com.github.welvorix.ui.call_records.CallRecordAdapter;
import com.github.welvorix.ui.call_records.CallRecordAdapter_MembersInjector;
import com.github.welvorix.ui.call_records.CallRecordAxbAdapter;
import com.github.welvorix.ui.call_records.CallRecordAxbAdapter_MembersInjector;
import com.github.welvorix.ui.call_records.CallRecordAxbFragment;
import com.github.welvorix.ui.call_records.CallRecordAxbFragment_MembersInjector;
import com.github.welvorix.ui.call_records.CallRecordFragment;
import com.github.welvorix.ui.call_records.CallRecordFragment_MembersInjector;
import com.github.welvorix.ui.customer.CustomerAxbFragment;
import com.github.welvorix.ui.customer.CustomerAxbFragment_MembersInjector;
import com.github.welvorix.ui.customer.CustomerFragment;
import com.github.welvorix.ui.customer.CustomerFragment_MembersInjector;
import com.github.welvorix.ui.customer.ExcelUtils;
import com.github.welvorix.ui.customer.ExcelUtils_MembersInjector;
import com.github.welvorix.ui.customer.Two_File_Activity;
import com.github.welvorix.ui.customer.Two_File_Activity_MembersInjector;
import com.github.welvorix.ui.detail.HistoryRecordAct;
import com.github.welvorix.ui.detail.HistoryRecordAct_MembersInjector;
import com.github.welvorix.ui.detail.RecordDetailActivity;
import com.github.welvorix.ui.detail.RecordDetailActivity_MembersInjector;
import com.github.welvorix.ui.home.HomeFragment;
import com.github.welvorix.ui.home.HomeFragment_MembersInjector;
import com.dalnovel.phone.yl.net.netHelper.NetHelper;
import com.dalnovel.phone.yl.net.netHelper.NetHelper_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider field is a DoubleCheck wrapper, so the first get() builds the object and later
   * calls on this component return that same instance.
   */
  private Provider<Context> provideContextProvider;

  private Provider<AppDatabase> getAppDatabaseProvider;

  private Provider<CallDetailDAO> provideCallDetailDAOProvider;

  private Provider<Executor> getExecutorProvider;

  private Provider<CallDetailRepository> provideCallDetailRepositoryProvider;

  private Provider<PhoneDAO> providePhoneDAOProvider;

  private Provider<PhoneRepository> providePhoneRepositoryProvider;

  /**
   * The constructor is private; instances come only from Builder.build, which has already checked
   * that the module is set.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each factory receives the provider fields it depends on as they are
   * at that moment, so moving a line above the one that sets its dependency would pass null. For
   * example, the database provider takes provideContextProvider, which must already be assigned.
   */
  private void initialize(final Builder builder) {
    this.provideContextProvider = DoubleCheck.provider(DatabaseModule_ProvideContextFactory.create(builder.databaseModule));
    this.getAppDatabaseProvider = DoubleCheck.provider(DatabaseModule_GetAppDatabaseFactory.create(builder.databaseModule, provideContextProvider));
    this.provideCallDetailDAOProvider = DoubleCheck.provider(DatabaseModule_ProvideCallDetailDAOFactory.create(builder.databaseModule, getAppDatabaseProvider));
    // The executor has no dependency and is created once, then shared by both repository providers
    // below.
    this.getExecutorProvider = DoubleCheck.provider(DatabaseModule_GetExecutorFactory.create(builder.databaseModule));
    this.provideCallDetailRepositoryProvider = DoubleCheck.provider(DatabaseModule_ProvideCallDetailRepositoryFactory.create(builder.databaseModule, provideCallDetailDAOProvider, getExecutorProvider));
    this.providePhoneDAOProvider = DoubleCheck.provider(DatabaseModule_ProvidePhoneDAOFactory.create(builder.databaseModule, getAppDatabaseProvider));
    // The phone repository takes both DAO providers and the executor, so it shares the
    // CallDetailDAO instance with the call detail repository and with the classes given that DAO
    // directly.
    this.providePhoneRepositoryProvider = DoubleCheck.provider(DatabaseModule_ProvidePhoneRepositoryFactory.create(builder.databaseModule, providePhoneDAOProvider, provideCallDetailDAOProvider, getExecutorProvider));
  }

  /**
   * Public inject overloads only forward to private helpers that return the instance; the return
   * values are ignored here.
   */
  @Override
  public void inject(CallRecordFragment fragment) {
    injectCallRecordFragment(fragment);
  }

  @Override
  public void inject(CallRecordAxbFragment fragment) {
    injectCallRecordAxbFragment(fragment);
  }

  @Override
  public void inject(CustomerFragment fragment) {
    injectCustomerFragment(fragment);
  }

  @Override
  public void inject(CustomerAxbFragment fragment) {
    injectCustomerAxbFragment(fragment);
  }

  @Override
  public void inject(RecordDetailActivity acivity) {
    injectRecordDetailActivity(acivity);
  }

  @Override
  public void inject(PhoneStateReceiver receiver) {
    injectPhoneStateReceiver(receiver);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(CallRecordAdapter callRecordAdapter) {
    injectCallRecordAdapter(callRecordAdapter);
  }

  @Override
  public void inject(CallRecordAxbAdapter callRecordAdapter) {
    injectCallRecordAxbAdapter(callRecordAdapter);
  }

  @Override
  public void inject(NetHelper netHelper) {
    injectNetHelper(netHelper);
  }

  @Override
  public void inject(ExcelUtils excelUtils) {
    injectExcelUtils(excelUtils);
  }

  @Override
  public void inject(HistoryRecordAct historyRecordAct) {
    injectHistoryRecordAct(historyRecordAct);
  }

  @Override
  public void inject(Two_File_Activity activity) {
    injectTwo_File_Activity(activity);
  }

  /**
   * Fields are set in the written order, so the call detail repository, and with it the database,
   * is resolved before the phone repository on first use.
   */
  private CallRecordFragment injectCallRecordFragment(CallRecordFragment instance) {
    CallRecordFragment_MembersInjector.injectCallDetailRepository(instance, provideCallDetailRepositoryProvider.get());
    CallRecordFragment_MembersInjector.injectPhoneRepository(instance, providePhoneRepositoryProvider.get());
    return instance;
  }

  private CallRecordAxbFragment injectCallRecordAxbFragment(CallRecordAxbFragment instance) {
    CallRecordAxbFragment_MembersInjector.injectCallDetailRepository(instance, provideCallDetailRepositoryProvider.get());
    CallRecordAxbFragment_MembersInjector.injectPhoneRepository(instance, providePhoneRepositoryProvider.get());
    return instance;
  }

  private CustomerFragment injectCustomerFragment(CustomerFragment instance) {
    CustomerFragment_MembersInjector.injectCallDetailRepository(instance, provideCallDetailRepositoryProvider.get());
    CustomerFragment_MembersInjector.injectPhoneRepository(instance, providePhoneRepositoryProvider.get());
    return instance;
  }

  private CustomerAxbFragment injectCustomerAxbFragment(CustomerAxbFragment instance) {
    CustomerAxbFragment_MembersInjector.injectCallDetailRepository(instance, provideCallDetailRepositoryProvider.get());
    CustomerAxbFragment_MembersInjector.injectPhoneRepository(instance, providePhoneRepositoryProvider.get());
    return instance;
  }

  /**
   * This activity gets the CallDetailDAO itself rather than a repository, alongside the phone
   * repository.
   */
  private RecordDetailActivity injectRecordDetailActivity(RecordDetailActivity instance) {
    RecordDetailActivity_MembersInjector.injectPhoneRepository(instance, providePhoneRepositoryProvider.get());
    RecordDetailActivity_MembersInjector.injectDetailDAO(instance, provideCallDetailDAOProvider.get());
    return instance;
  }

  /**
   * Mirrors PhoneStateReceiver_MembersInjector.injectMembers but passes the cached repository from
   * this component's provider.
   */
  private PhoneStateReceiver injectPhoneStateReceiver(PhoneStateReceiver instance) {
    PhoneStateReceiver_MembersInjector.injectCallDetailRepository(instance, provideCallDetailRepositoryProvider.get());
    return instance;
  }

  /**
   * The single-DAO helpers from here down each resolve one provider; calling any of them first
   * triggers creation of the database through the DAO's dependency chain.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectDetailDAO(instance, provideCallDetailDAOProvider.get());
    return instance;
  }

  private CallRecordAdapter injectCallRecordAdapter(CallRecordAdapter instance) {
    CallRecordAdapter_MembersInjector.injectDetailDAO(instance, provideCallDetailDAOProvider.get());
    return instance;
  }

  private CallRecordAxbAdapter injectCallRecordAxbAdapter(CallRecordAxbAdapter instance) {
    CallRecordAxbAdapter_MembersInjector.injectDetailDAO(instance, provideCallDetailDAOProvider.get());
    return instance;
  }

  private NetHelper injectNetHelper(NetHelper instance) {
    NetHelper_MembersInjector.injectDetailDAO(instance, provideCallDetailDAOProvider.get());
    return instance;
  }

  /**
   * ExcelUtils is the only target that takes the PhoneDAO directly.
   */
  private ExcelUtils injectExcelUtils(ExcelUtils instance) {
    ExcelUtils_MembersInjector.injectPhoneDAO(instance, providePhoneDAOProvider.get());
    return instance;
  }

  private HistoryRecordAct injectHistoryRecordAct(HistoryRecordAct instance) {
    HistoryRecordAct_MembersInjector.injectDetailDAO(instance, provideCallDetailDAOProvider.get());
    return instance;
  }

  /**
   * Two_File_Activity receives only the phone repository, which still pulls in the executor and
   * both DAOs.
   */
  private Two_File_Activity injectTwo_File_Activity(Two_File_Activity instance) {
    Two_File_Activity_MembersInjector.injectPhoneRepository(instance, providePhoneRepositoryProvider.get());
    return instance;
  }

  /**
   * Collects the single required module; the component is built from this state, and the builder
   * holds no other configuration.
   */
  public static final class Builder {
    private DatabaseModule databaseModule;

    private Builder() {
    }

    /**
     * Rejects null immediately through Preconditions.checkNotNull, which throws
     * NullPointerException, so build never sees a null passed here.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Each call creates a new component with its own cached providers, so whether two builds share
     * objects depends only on what the module's methods return.
     */
    public AppComponent build() {
      // Fails with IllegalStateException when databaseModule was never called, naming the missing
      // module class.
      if (databaseModule == null) {
        throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }
}
