/*
 * Declares the call-detail storage contract. Reads return either Flowable streams (getAll,
 * searchCountByTel, searchAllByPhone) or plain values (the rest), while insert, two delete
 * overloads and update write CallDetailEntity rows.
 */
package com.github.welvorix.models.database.dao;

import com.github.welvorix.models.database.entitiy.CallDetailEntity;

import io.reactivex.Flowable;

import java.util.List;

public interface CallDetailDAO {

    Flowable<List<CallDetailEntity>> getAll();

    List<CallDetailEntity> getAllDuringOneDay(Long startTime, Long endTime);

    Flowable<Integer> searchCountByTel(String telNum);


    CallDetailEntity isEntityExistByData(Long callDateParam);

    CallDetailEntity findLastOne();

    Flowable<List<CallDetailEntity>> searchAllByPhone(String tel);

    void insert(CallDetailEntity callDetailEntity);

    void delete(CallDetailEntity callDetailEntity);

    void delete(CallDetailEntity... callDetailEntity);

    void update(CallDetailEntity callDetailEntity);


}
