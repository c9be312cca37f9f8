/*
 * Notice repository backed by Retrofit. Each request builds a new NoticeService through APIBase
 * and unwraps the result to its data list.
 */
package com.dalnovel.phone.data.net.api.impl;

import com.dalnovel.phone.common.dto.NoticeDTO;
import com.dalnovel.phone.common.dto.ResultDTO;
import com.dalnovel.phone.data.net.APIBase;
import com.dalnovel.phone.data.net.api.NoticeService;
import com.dalnovel.phone.domain.repository.NoticeNetRepository;

import java.util.List;

import rx.Observable;

public class NoticeServiceImpl extends APIBase implements NoticeNetRepository {

    private NoticeService getService(){
        return super.getService(NoticeService.class);
    }

    @Override
    public Observable<List<NoticeDTO>> noticeList() {
        // Only the data is passed on, and the success flag and message are dropped unchecked, so a
        // failed result arrives as its data, which may be null.
        return getService().noticeList().map(ResultDTO::getData);
    }

}
