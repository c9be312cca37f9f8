/*
 * Retrofit endpoints for call sums, the phone number list, call record upload and file upload.
 * Each returns a ResultDTO wrapper through an RxJava Observable.
 */
package com.dalnovel.phone.data.net.api;

import com.github.welvorix.models.database.entitiy.CallDetailEntity;
import com.dalnovel.phone.common.dto.ResultDTO;
import com.dalnovel.phone.common.dto.SumDTO;
import com.dalnovel.phone.domain.params.GetSumParam;
import com.dalnovel.phone.domain.params.PhoneListParam;
import com.dalnovel.phone.domain.params.RecordUploadParam;
import com.dalnovel.phone.yl.net.bean.PhoneEntityNetInterceptBean;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface PhoneService {

    @POST("/record/getSum")
    Observable<ResultDTO<List<SumDTO>>> getSum(@Body GetSumParam param);

    /**
     * Items arrive as PhoneEntityNetInterceptBean; the implementation filters them and converts
     * them to PhoneEntity.
     */
    @POST("/phone/list")
    Observable<ResultDTO<List<PhoneEntityNetInterceptBean>>> phoneList(@Body PhoneListParam param);

    @POST("/record/upload")
    Observable<ResultDTO<CallDetailEntity>> recordUpload(@Body  RecordUploadParam param);

    /**
     * Multipart encoding is required for the Part parameter. The server answers with a string
     * inside the wrapper.
     */
    @Multipart
    @POST("/files")
    Observable<ResultDTO<String>> upload(@Part MultipartBody.Part file);

}
