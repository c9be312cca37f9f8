/*
 * Wraps another VersionRepository and forwards checkUpdate to it unchanged, so the instance passed
 * to the constructor decides where version data comes from.
 */
package com.dalnovel.phone.data;

import com.dalnovel.phone.domain.model.VersionModel;
import com.dalnovel.phone.domain.repository.VersionRepository;

import rx.Observable;

public class VersionDataRepository implements VersionRepository {

    private VersionRepository versionRepository;

    public VersionDataRepository(VersionRepository versionRepository) {
        this.versionRepository = versionRepository;
    }

    @Override
    public Observable<VersionModel> checkUpdate() {
        return versionRepository.checkUpdate();
    }

}
