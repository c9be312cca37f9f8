package com.github.welvorix.ui.call_records;

import com.github.welvorix.models.database.entitiy.PhoneEntity;
import com.github.welvorix.models.database.repository.PhoneRepository;
import com.github.welvorix.ui.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads the numbers dialled by hand (all of them, or those containing some digits) and hands
 * them, or the error, to the view on the main thread.
 */
public class CallRecordPresenter extends BasePresenter {
    private PhoneRepository phoneRepository;
    private CallRecordView mView;

    public CallRecordPresenter(PhoneRepository phoneRepository, CallRecordView mView) {
        this.phoneRepository = phoneRepository;
        this.mView = mView;
    }

    public void getAllNorCall() {
        Disposable disposable = phoneRepository.getAllNorCall()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNextGetAll, this::onErrorGetAll);
        disposeBag.add(disposable);
    }

    public void getAllNorCallLikeNumber(String phoneNum) {
        Disposable disposable = phoneRepository.getAllNorCallLikeNumber(phoneNum)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNextGetAll, this::onErrorGetAll);
        disposeBag.add(disposable);
    }

    private void onNextGetAll(List<PhoneEntity> entities) {
        onStop();
        mView.onGetAllEntities(entities);
    }

    private void onErrorGetAll(Throwable throwable) {
        onStop();
        mView.onGetAllError(throwable);
    }
}
