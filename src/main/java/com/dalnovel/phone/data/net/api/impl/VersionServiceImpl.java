/*
 * Version repository over Retrofit. It calls the version endpoint through a new proxy and converts
 * the wrapped answer to a VersionModel, which is null when the data is absent.
 */
package com.dalnovel.phone.data.net.api.impl;

import com.dalnovel.phone.data.convert.VersionConvert;
import com.dalnovel.phone.data.net.APIBase;
import com.dalnovel.phone.data.net.api.VersionService;
import com.dalnovel.phone.domain.model.VersionModel;
import com.dalnovel.phone.domain.repository.VersionRepository;

import rx.Observable;

/**
 * 版本服务实现类: <br>
 */
public class VersionServiceImpl extends APIBase implements VersionRepository {

    private VersionService getService() {
        // A new service is built through APIBase on every call.
        return super.getService(VersionService.class);
    }

    @Override
    public Observable<VersionModel> checkUpdate() {
        return getService().checkVersion()
                .map(VersionConvert::convertVersionModel);
    }

}
