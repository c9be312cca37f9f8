/*
 * Phone repository over PhoneService. It builds a new Retrofit proxy for every call and unwraps
 * each ResultDTO to its data. The phone list call also drops numbers already called and converts
 * the rest to PhoneEntity. The file upload wraps a local file as a multipart form part.
 */
package com.dalnovel.phone.data.net.api.impl;

import com.github.welvorix.models.database.entitiy.CallDetailEntity;
import com.github.welvorix.models.database.entitiy.PhoneEntity;
import com.dalnovel.phone.common.dto.ResultDTO;
import com.dalnovel.phone.common.dto.SumDTO;
import com.dalnovel.phone.data.net.APIBase;
import com.dalnovel.phone.data.net.api.PhoneService;
import com.dalnovel.phone.domain.params.GetSumParam;
import com.dalnovel.phone.domain.params.PhoneListParam;
import com.dalnovel.phone.domain.params.RecordUploadParam;
import com.dalnovel.phone.domain.repository.PhoneNetRepository;
import com.dalnovel.phone.yl.net.bean.PhoneEntityNetInterceptBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class PhoneNetServiceImpl extends APIBase implements PhoneNetRepository {

    @Override
    public Observable<List<SumDTO>> sumList(GetSumParam param) {
        // The data is taken without reading the success flag.
        return getService().getSum(param).map(ResultDTO::getData);
    }

    @Override
    public Observable<List<PhoneEntity>> phoneList(PhoneListParam param) {
        // The wrapper is rebuilt with success and message copied over, then unwrapped by the final
        // map. Those two fields therefore live only between the two map steps.
        return getService().phoneList(param).map(new Func1<ResultDTO<List<PhoneEntityNetInterceptBean>>, ResultDTO<List<PhoneEntity>>>() {

            @Override
            public ResultDTO<List<PhoneEntity>> call(ResultDTO<List<PhoneEntityNetInterceptBean>> dto) {
                ResultDTO<List<PhoneEntity>> resultDTO = new ResultDTO<>();
                resultDTO.setSuccess(dto.isSuccess());
                resultDTO.setMessage(dto.getMessage());
                List<PhoneEntityNetInterceptBean> dtoList = dto.getData();
                List<PhoneEntity> list = new ArrayList<>();
                // A null or empty list gives an empty list, not null. For example, three beans
                // with called false, true and false yield two entities in their original order.
                if(dtoList != null && dtoList.size() > 0){
                    // keep only numbers that have not been called yet
                    for(int i=0;i<dtoList.size();i++){
                        PhoneEntityNetInterceptBean bean = dtoList.get(i);
                        if(!bean.getCalled()){
                            // Only the contact name and phone number carry over into the entity.
                            list.add(new PhoneEntity(bean.getContactName(),bean.getPhoneNumber()));
                        }
                    }
                }
                resultDTO.setData(list);
                return resultDTO;
            }

        }).map(ResultDTO::getData);
    }

    @Override
    public Observable<CallDetailEntity> uploadRecord(RecordUploadParam param) {
        return getService().recordUpload(param).map(ResultDTO::getData);
    }

    @Override
    public Observable<String> uploadCall(File file) {
        // The file is sent as raw bytes under the form field "file" with its own file name, and
        // the response data is a string.
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("application/octet-stream"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        return getService().upload(part).map(ResultDTO::getData);
    }

    /**
     * The service is not cached: each repository call builds a new client and proxy.
     */
    private PhoneService getService(){
        return super.getService(PhoneService.class);
    }

}
