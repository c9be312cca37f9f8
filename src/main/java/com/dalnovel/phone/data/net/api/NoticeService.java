/*
 * Retrofit declaration of the notice list endpoint, a bodiless POST that returns wrapped notice
 * DTOs as an Observable.
 */
package com.dalnovel.phone.data.net.api;

import com.dalnovel.phone.common.dto.NoticeDTO;
import com.dalnovel.phone.common.dto.ResultDTO;

import java.util.List;

import retrofit2.http.POST;

import rx.Observable;

public interface NoticeService {

    @POST("/notice/list")
    Observable<ResultDTO<List<NoticeDTO>>> noticeList();

}
