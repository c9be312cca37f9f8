/*
 * Copies the login result's data into a PhoneLoginModel under the model's own field names, after
 * validating the wrapper; absent data yields null.
 */
package com.dalnovel.phone.data.convert;

import com.github.welvorix.utils.ResultUtil;
import com.dalnovel.phone.common.dto.PhoneLoginDTO;
import com.dalnovel.phone.common.dto.ResultDTO;
import com.dalnovel.phone.domain.model.PhoneLoginModel;

public class UserLoginConvert {

    public static PhoneLoginModel convertModel(ResultDTO<PhoneLoginDTO> dto) {
        ResultUtil.validate(dto);
        PhoneLoginDTO phoneLoginDTO = dto.getData();
        if (phoneLoginDTO == null) {
            return null;
        }
        PhoneLoginModel phoneLoginModel = new PhoneLoginModel();
        // The names differ between the two types: id becomes userId and mobile becomes phone,
        // while name and invalidate date keep theirs.
        phoneLoginModel.setUserId(phoneLoginDTO.getId());
        phoneLoginModel.setPhone(phoneLoginDTO.getMobile());
        phoneLoginModel.setName(phoneLoginDTO.getName());
        phoneLoginModel.setInvalidateDate(phoneLoginDTO.getInvalidateDate());
        return phoneLoginModel;
    }

}
