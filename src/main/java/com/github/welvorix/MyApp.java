/*
 * Application subclass that sets up crash reporting, utility singletons, preferences, a Dagger
 * AppComponent and LiveEventBus settings once per process. It exposes itself and the component
 * statically.
 */
package com.github.welvorix;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.github.welvorix.di.AppComponent;
import com.github.welvorix.di.DaggerAppComponent;
import com.github.welvorix.di.DatabaseModule;
import com.github.welvorix.utils.FileUtils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.SPUtils2;
import com.github.welvorix.utils.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.bugly.crashreport.CrashReport;

import khangtran.preferenceshelper.PrefHelper;

public class MyApp extends MultiDexApplication {

  public static Context context;

  private static MyApp INSTANCE;
  /**
   * Returns null until onCreate has run.
   */
  public static MyApp getInstance() {
    return INSTANCE;
  }

  AppComponent appComponent;

  @Override
  public void onCreate() {
    super.onCreate();

    CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    FileUtils.init(this);
    FileUtils.init(this);
    ToastUtils.init(this);
    SPUtils.init(this);
    SPUtils2.init(this);
    INSTANCE = this;
    initializeDependencies();
    // PrefHelper must be initialized before initSomeData reads from it.
    PrefHelper.initHelper(this);

    initSomeData();

    // Observers get events in any lifecycle state, and events are not cleared automatically.
    LiveEventBus.config()
            .lifecycleObserverAlwaysActive(true)
            .autoClear(false);

  }

  private void initSomeData() {
    // Records the first-launch time. The unset default 0 is replaced with the current time in
    // milliseconds, and later launches keep the stored value.
    if (PrefHelper.getLongVal("search_illegal_call_last_time",0)==0){
      PrefHelper.setVal("search_illegal_call_last_time",System.currentTimeMillis());
    }
  }


  private void initializeDependencies() {
    // The component gets a DatabaseModule built with this application.
    appComponent = DaggerAppComponent.builder()
      .databaseModule(new DatabaseModule(this))
      .build();
  }

  public AppComponent getAppComponent() {
    return appComponent;
  }

}
