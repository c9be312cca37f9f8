/*
 * Loads one page of a user's phones. getPhoneList wraps the user id and page number in a
 * PhoneListParam, builds a PhoneListInteractor over the repository fixed at construction and runs
 * it with a subscriber bound to the view. The list reaches the view through onGetPhoneListSuccess,
 * and completion hides the progress indicator. An error hides the indicator before reporting
 * onGetPhoneListFailed with the code and message.
 */
package com.dalnovel.phone.presentation.presenter.impl;

import com.github.welvorix.models.database.entitiy.PhoneEntity;
import com.dalnovel.phone.domain.BaseSubscriber;
import com.dalnovel.phone.domain.interactor.PhoneListInteractor;
import com.dalnovel.phone.domain.params.PhoneListParam;
import com.dalnovel.phone.domain.repository.PhoneNetRepository;
import com.dalnovel.phone.presentation.presenter.AbstractPresenter;
import com.dalnovel.phone.presentation.presenter.PhoneListPresenter;

import java.util.List;

/**
 * 获取手机列表
 *
 * presenter 实现
 */
public class PhoneListPresenterImpl extends AbstractPresenter implements PhoneListPresenter {

    private final PhoneNetRepository phoneNetRepository;

    private final PhoneListPresenter.View view;

    public PhoneListPresenterImpl(PhoneNetRepository phoneNetRepository, PhoneListPresenter.View view) {
        this.phoneNetRepository = phoneNetRepository;
        this.view = view;
    }


    /**
     * 获取手机列表
     *
     * @param userId userId
     * @param page page
     */
    @Override
    public void getPhoneList(String userId, int page) {
        // userId and page are passed as given, with no range or null check in this presenter.
        PhoneListParam param = new PhoneListParam(userId,page);
        PhoneListInteractor interactor = new PhoneListInteractor(phoneNetRepository, param);
        interactor.execute(new PhoneListSubscriber());
    }

    /**
     * 获取手机
     */
    private final class PhoneListSubscriber extends BaseSubscriber<List<PhoneEntity>> {

        @Override
        public void onCompleted() {
            PhoneListPresenterImpl.this.view.hideProgress();
        }

        @Override
        public void onNext(List<PhoneEntity> phoneEntities) {
            PhoneListPresenterImpl.this.view.onGetPhoneListSuccess(phoneEntities);

        }

        @Override
        protected boolean onError(int errorCode, String errorMsg) {
            PhoneListPresenterImpl.this.view.hideProgress();
            PhoneListPresenterImpl.this.view.onGetPhoneListFailed(errorCode, errorMsg);
            // The base subscriber's return value is passed back unchanged, after the view has been
            // told.
            return super.onError(errorCode, errorMsg);
        }
    }
}
