/*
 * Copies version and url from a server result into the VersionModel used by the update check.
 * Absent data yields null instead of a model.
 */
package com.dalnovel.phone.data.convert;

import com.github.welvorix.utils.ResultUtil;
import com.dalnovel.phone.common.dto.ResultDTO;
import com.dalnovel.phone.common.dto.VersionDTO;
import com.dalnovel.phone.domain.model.VersionModel;

/**
 * APK版本转换器: <br>
 */
public class VersionConvert {

    public static VersionModel convertVersionModel(ResultDTO<VersionDTO> dto) {
        // The wrapper is validated before its data is read, the same order as the other
        // converters.
        ResultUtil.validate(dto);
        VersionDTO versionDTO = dto.getData();
        if (versionDTO == null) {
            return null;
        }
        VersionModel versionModel = new VersionModel();
        versionModel.setVersion(versionDTO.getVersion());
        versionModel.setUrl(versionDTO.getUrl());

        return versionModel;
    }

}
