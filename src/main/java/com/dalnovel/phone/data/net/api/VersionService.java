/*
 * Retrofit declaration of the version check, a GET whose wrapped VersionDTO is later turned into a
 * VersionModel.
 */
package com.dalnovel.phone.data.net.api;

import com.dalnovel.phone.common.dto.ResultDTO;
import com.dalnovel.phone.common.dto.VersionDTO;

import retrofit2.http.GET;

import rx.Observable;

/**
 * Version接口: <br>
 */
public interface VersionService {

    @GET("/version")
    Observable<ResultDTO<VersionDTO>> checkVersion();

}
