package com.dalnovel.phone.domain.interactor;

import com.dalnovel.phone.common.dto.SumDTO;
import com.dalnovel.phone.domain.params.GetSumParam;
import com.dalnovel.phone.domain.repository.PhoneNetRepository;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches the daily call sums of a date range.
 */
public class SumListInteractor {

    private final PhoneNetRepository phoneNetRepository;
    private final GetSumParam getSumParam;

    public SumListInteractor(PhoneNetRepository phoneNetRepository, GetSumParam getSumParam) {
        this.phoneNetRepository = phoneNetRepository;
        this.getSumParam = getSumParam;
    }

    /**
     * Runs the request on the io scheduler; the subscriber hears of it on the main thread.
     */
    public Subscription execute(Subscriber<List<SumDTO>> subscriber) {
        return phoneNetRepository.sumList(getSumParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
