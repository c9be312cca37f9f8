/*
 * Retrofit endpoints for three login variants and phone validation. All three login calls return
 * PhoneLoginDTO, so one converter serves them all.
 */
package com.dalnovel.phone.data.net.api;

import com.dalnovel.phone.common.dto.PhoneLoginDTO;
import com.dalnovel.phone.common.dto.PhoneValidateDTO;
import com.dalnovel.phone.common.dto.ResultDTO;
import com.dalnovel.phone.domain.params.AccessLoginParam;
import com.dalnovel.phone.domain.params.AccountLoginParam;
import com.dalnovel.phone.domain.params.PhoneValidateParam;
import com.dalnovel.phone.domain.params.QuickLoginParam;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface UserService {

    @POST("/user/phoneLogin")
    Observable<ResultDTO<PhoneLoginDTO>> phoneLogin(@Body AccessLoginParam accessLoginParam);

    @POST("/user/accountLogin")
    Observable<ResultDTO<PhoneLoginDTO>> accountLogin(@Body AccountLoginParam accountLoginParam);

    @POST("/user/quickLogin")
    Observable<ResultDTO<PhoneLoginDTO>> quickLogin(@Body QuickLoginParam quickLoginParam);

    /**
     * Unlike the login paths, this one has no user prefix. Its wrapped data carries the risk flag
     * that the converter reads.
     */
    @POST("/validate")
    Observable<ResultDTO<PhoneValidateDTO>> phoneValidate(@Body PhoneValidateParam phoneValidateParam);

}
