package com.dalnovel.phone.domain.repository;

import com.dalnovel.phone.common.dto.NoticeDTO;

import java.util.List;

import rx.Observable;

/**
 * Notices of the older server (NoticeServiceImpl).
 */
public interface NoticeNetRepository {

    Observable<List<NoticeDTO>> noticeList();
}
