/*
 * Declares the singleton-scoped Dagger component backed by DatabaseModule, listing each class
 * whose injected fields it can fill.
 */
package com.github.welvorix.di;

import com.github.welvorix.callrecorder.PhoneStateReceiver;
import com.github.welvorix.ui.call_records.CallRecordAdapter;
import com.github.welvorix.ui.call_records.CallRecordAxbAdapter;
import com.github.welvorix.ui.call_records.CallRecordAxbFragment;
import com.github.welvorix.ui.call_records.CallRecordFragment;
import com.github.welvorix.ui.customer.CustomerAxbFragment;
import com.github.welvorix.ui.customer.CustomerFragment;
import com.github.welvorix.ui.customer.ExcelUtils;
import com.github.welvorix.ui.customer.Two_File_Activity;
import com.github.welvorix.ui.detail.HistoryRecordAct;
import com.github.welvorix.ui.detail.RecordDetailActivity;
import com.github.welvorix.ui.home.HomeFragment;
import com.dalnovel.phone.yl.net.netHelper.NetHelper;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton scope ties provider-created objects to one component instance, so classes injected
 * through the same component share the database, DAOs and repositories.
 */
@Singleton
@Component(modules = DatabaseModule.class)
public interface AppComponent {
    /**
     * Each overload fills only the fields of the declared type; the overload is chosen by the
     * argument's static type at the call site.
     */
    void inject(CallRecordFragment fragment);
    void inject(CallRecordAxbFragment fragment);
    void inject(CustomerFragment fragment);
    void inject(CustomerAxbFragment fragment);
    void inject(RecordDetailActivity acivity);
    void inject(PhoneStateReceiver receiver);
    void inject(HomeFragment homeFragment);
    void inject(CallRecordAdapter callRecordAdapter);
    void inject(CallRecordAxbAdapter callRecordAdapter);
    void inject(NetHelper netHelper);
    void inject(ExcelUtils excelUtils);
    void inject(HistoryRecordAct historyRecordAct);
    void inject(Two_File_Activity activity);
}
