/*
 * Turns a server result into a PhoneValidateModel that carries only the risk flag. A result whose
 * data is absent becomes null.
 */
package com.dalnovel.phone.data.convert;

import com.github.welvorix.utils.ResultUtil;
import com.dalnovel.phone.common.dto.PhoneValidateDTO;
import com.dalnovel.phone.common.dto.ResultDTO;
import com.dalnovel.phone.domain.model.PhoneValidateModel;

public class PhoneValidateConvert {

    public static PhoneValidateModel convertModel(ResultDTO<PhoneValidateDTO> dto) {
        // The wrapper goes through ResultUtil.validate before its data is read; what happens to a
        // failed result is decided there.
        ResultUtil.validate(dto);
        PhoneValidateDTO phoneValidateDTO = dto.getData();
        // Absent data gives null, not an empty model, so callers must check before reading the
        // risk flag.
        if (phoneValidateDTO == null) {
            return null;
        }
        PhoneValidateModel phoneValidateModel = new PhoneValidateModel();
        phoneValidateModel.setRisk(phoneValidateDTO.isRisk());
        return phoneValidateModel;
    }

}
