/*
 * Loads the phone entities that match a search text away from the main thread and hands the list
 * or the error to a CustomerView. Each query's subscription is kept in the inherited disposeBag.
 */
package com.github.welvorix.ui.customer;

import com.github.welvorix.models.database.entitiy.PhoneEntity;
import com.github.welvorix.models.database.repository.PhoneRepository;
import com.github.welvorix.ui.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CustomerPresenter extends BasePresenter {
    private PhoneRepository phoneRepository;
    private CustomerView mView;

    public CustomerPresenter(PhoneRepository phoneRepository, CustomerView mView) {
        this.phoneRepository = phoneRepository;
        this.mView = mView;
    }

    public void getAllByCond(String txtSearch) {
        // The query runs on the computation scheduler, while both callbacks run on the Android
        // main thread, so the view can update the UI in them. Each call adds its own subscription
        // to the bag.
        Disposable disposable = phoneRepository.getAllByCond(txtSearch)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNextGetAllNotifications, this::onErrorGetAllNotifications);
        disposeBag.add(disposable);
    }

    private void onNextGetAllNotifications(List<PhoneEntity> entities) {
        // onStop runs before the view is notified, in both the success path and the error path.
        onStop();
        mView.onGetAllEntities(entities);
    }

    private void onErrorGetAllNotifications(Throwable throwable) {
        onStop();
        mView.onGetAllError(throwable);
    }
}
