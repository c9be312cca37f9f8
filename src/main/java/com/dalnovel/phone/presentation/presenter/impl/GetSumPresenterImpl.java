/*
 * Requests phone summaries for a date range. getSumList packs both dates into a GetSumParam,
 * builds a SumListInteractor over the stored repository and runs it with a subscriber that
 * forwards the result to the view. The view receives onGetSumListSuccess when data arrives and
 * hideProgress on completion. On failure it receives hideProgress followed by onGetSumListFailed
 * with the code and message.
 */
package com.dalnovel.phone.presentation.presenter.impl;

import com.dalnovel.phone.common.dto.SumDTO;
import com.dalnovel.phone.domain.BaseSubscriber;
import com.dalnovel.phone.domain.interactor.SumListInteractor;
import com.dalnovel.phone.domain.params.GetSumParam;
import com.dalnovel.phone.domain.repository.PhoneNetRepository;
import com.dalnovel.phone.presentation.presenter.AbstractPresenter;
import com.dalnovel.phone.presentation.presenter.GetSumPresenter;

import java.util.Arrays;
import java.util.List;

public class GetSumPresenterImpl extends AbstractPresenter implements GetSumPresenter {

    private PhoneNetRepository phoneNetRepository;

    private GetSumPresenter.View view;

    public GetSumPresenterImpl(PhoneNetRepository phoneNetRepository, View view) {
        this.phoneNetRepository = phoneNetRepository;
        this.view = view;
    }


    @Override
    public void getSumList(String startDate, String endDate) {
        GetSumParam param = new GetSumParam();
        // The range goes in as a two-element list with the start first: getSumList(s, e) sends [s,
        // e]. The strings are neither parsed nor ordered here, so null or reversed values pass
        // through as given.
        param.setDate(Arrays.asList(startDate, endDate));
        SumListInteractor interactor = new SumListInteractor(phoneNetRepository, param);
        interactor.execute(new SumListSubscriber());
    }


    private final class SumListSubscriber extends BaseSubscriber<List<SumDTO>> {
        @Override
        public void onCompleted() {
            GetSumPresenterImpl.this.view.hideProgress();
        }

        @Override
        public void onNext(List<SumDTO> list) {
            GetSumPresenterImpl.this.view.onGetSumListSuccess(list);
        }

        @Override
        protected boolean onError(int errorCode, String errorMsg) {
            GetSumPresenterImpl.this.view.hideProgress();
            GetSumPresenterImpl.this.view.onGetSumListFailed(errorCode, errorMsg);
            return super.onError(errorCode, errorMsg);
        }
    }
}
