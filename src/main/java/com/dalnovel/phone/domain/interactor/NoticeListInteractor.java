package com.dalnovel.phone.domain.interactor;

import com.dalnovel.phone.common.dto.NoticeDTO;
import com.dalnovel.phone.domain.repository.NoticeNetRepository;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches the notice list.
 */
public class NoticeListInteractor {

    private final NoticeNetRepository noticeNetRepository;

    public NoticeListInteractor(NoticeNetRepository noticeNetRepository) {
        this.noticeNetRepository = noticeNetRepository;
    }

    /**
     * Runs the request on the io scheduler; the subscriber hears of it on the main thread.
     */
    public Subscription execute(Subscriber<List<NoticeDTO>> subscriber) {
        return noticeNetRepository.noticeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
