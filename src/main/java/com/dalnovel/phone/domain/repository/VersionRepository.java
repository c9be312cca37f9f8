package com.dalnovel.phone.domain.repository;

import com.dalnovel.phone.domain.model.VersionModel;

import rx.Observable;

/**
 * The newest app version the older server offers (VersionServiceImpl, VersionDataRepository).
 */
public interface VersionRepository {

    Observable<VersionModel> checkUpdate();
}
