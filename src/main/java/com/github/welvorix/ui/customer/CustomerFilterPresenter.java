/*
 * Loads phone entities matching a contact name and hands them to a CustomerView. getAllByCond runs
 * the repository query on RxJava's computation scheduler and delivers each result or error on the
 * Android main thread. Both handlers call the inherited onStop before they notify the view. Each
 * subscription is added to the inherited disposeBag.
 */
package com.github.welvorix.ui.customer;

import com.github.welvorix.models.database.entitiy.PhoneEntity;
import com.github.welvorix.models.database.repository.PhoneRepository;
import com.github.welvorix.ui.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CustomerFilterPresenter extends BasePresenter {

    private CustomerView mView;
    private PhoneRepository phoneRepository;

    public CustomerFilterPresenter(PhoneRepository phoneRepository, CustomerView view) {
        this.phoneRepository = phoneRepository;
        mView = view;
    }
    /**
     * load phone entities matching the filter from database
     */
    public void getAllByCond(String contactName) {
        Disposable disposable = phoneRepository.getAllByFilter(contactName)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(crufItems -> {
                            onNextGetAllNotifications(crufItems);
                        }
                        , throwable -> {
                            onErrorGetAllNotifications(throwable);
                        }
                );
        // Kept so it can be disposed with the presenter's other subscriptions.
        disposeBag.add(disposable);
    }

    private void onNextGetAllNotifications(List<PhoneEntity> items) {
        // Called before the view gets the items, so any stop work inherited from BasePresenter
        // runs first.
        onStop();
        mView.onGetAllEntities(items);
    }

    private void onErrorGetAllNotifications(Throwable throwable) {
        onStop();
        mView.onGetAllError(throwable);
    }

}
