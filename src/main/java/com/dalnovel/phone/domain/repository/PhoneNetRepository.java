package com.dalnovel.phone.domain.repository;

import com.github.welvorix.models.database.entitiy.CallDetailEntity;
import com.github.welvorix.models.database.entitiy.PhoneEntity;
import com.dalnovel.phone.common.dto.SumDTO;
import com.dalnovel.phone.domain.params.GetSumParam;
import com.dalnovel.phone.domain.params.PhoneListParam;
import com.dalnovel.phone.domain.params.RecordUploadParam;

import java.io.File;
import java.util.List;

import rx.Observable;

/**
 * Numbers, call records, their daily sums and recordings on the older server (PhoneNetServiceImpl).
 */
public interface PhoneNetRepository {

    Observable<List<SumDTO>> sumList(GetSumParam param);

    Observable<List<PhoneEntity>> phoneList(PhoneListParam param);

    /** Emits the call record as the server stored it. */
    Observable<CallDetailEntity> uploadRecord(RecordUploadParam param);

    /** Emits the address of the uploaded recording. */
    Observable<String> uploadCall(File file);
}
