/*
 * Declares reads and writes for PhoneEntity records. Every read except getByPhone returns a
 * Flowable of a PhoneEntity list, some of them taking a number, intention, int or query string as
 * a filter argument; insert, update and a varargs delete cover writes.
 */
package com.github.welvorix.models.database.dao;

import com.github.welvorix.models.database.entitiy.PhoneEntity;

import io.reactivex.Flowable;

import java.util.List;

public interface PhoneDAO {

    Flowable<List<PhoneEntity>> getNotCall();

    Flowable<List<PhoneEntity>> getCalled();

    Flowable<List<PhoneEntity>> getAllNorCall();

    Flowable<List<PhoneEntity>> getAllNorCallLikeNumber(String number);

    Flowable<List<PhoneEntity>> getHasRemark();

    Flowable<List<PhoneEntity>> getWithoutRemark();

    Flowable<List<PhoneEntity>> getIntention(String intention);

    /**
     * Overload of getIntention that takes several intention values in one call.
     */
    Flowable<List<PhoneEntity>> getIntention(List<String> intentions);

    Flowable<List<PhoneEntity>> getNotPickUp();

    Flowable<List<PhoneEntity>> getPickUp(int asInt);

    Flowable<List<PhoneEntity>> getPickUpLessThan(int extra);


    Flowable<List<PhoneEntity>> getAllAutoCall();

    /**
     * Unlike the other reads, returns a single PhoneEntity directly rather than a Flowable.
     */
    PhoneEntity getByPhone(String phone);

    Flowable<List<PhoneEntity>> getMutConditionSearch(String first);

    Flowable<List<PhoneEntity>> getAllByFilter(String query);

    void insert(PhoneEntity phoneEntity);

    void update(PhoneEntity phoneEntity);

    void delete(PhoneEntity... phoneEntity);

}
