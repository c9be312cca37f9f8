/*
 * User repository over UserService. Each method builds a new proxy, sends its parameter object as
 * the request body and maps the wrapped response through a converter. The three login calls share
 * UserLoginConvert and so yield the same PhoneLoginModel shape, while validation goes through
 * PhoneValidateConvert.
 */
package com.dalnovel.phone.data.net.api.impl;

import com.dalnovel.phone.data.convert.PhoneValidateConvert;
import com.dalnovel.phone.data.convert.UserLoginConvert;
import com.dalnovel.phone.data.net.APIBase;
import com.dalnovel.phone.data.net.api.UserService;
import com.dalnovel.phone.domain.model.PhoneLoginModel;
import com.dalnovel.phone.domain.model.PhoneValidateModel;
import com.dalnovel.phone.domain.params.AccessLoginParam;
import com.dalnovel.phone.domain.params.AccountLoginParam;
import com.dalnovel.phone.domain.params.PhoneValidateParam;
import com.dalnovel.phone.domain.params.QuickLoginParam;
import com.dalnovel.phone.domain.repository.UserRepository;

import rx.Observable;

/**
 * 手机登陆服务实现类: <br>
 */
public class UserServiceImpl extends APIBase implements UserRepository {

    private UserService getService() {
        return super.getService(UserService.class);
    }

    @Override
    public Observable<PhoneLoginModel> phoneLogin(AccessLoginParam accessLoginParam) {
        // Conversion runs on each emitted response. Null data becomes a null item rather than an
        // error.
        return getService().phoneLogin(accessLoginParam)
                .map(UserLoginConvert::convertModel);
    }

    @Override
    public Observable<PhoneLoginModel> accountLogin(AccountLoginParam accountLoginParam) {
        return getService().accountLogin(accountLoginParam)
                .map(UserLoginConvert::convertModel);
    }

    @Override
    public Observable<PhoneLoginModel> quickLogin(QuickLoginParam quickLoginParam) {
        return getService().quickLogin(quickLoginParam)
                .map(UserLoginConvert::convertModel);
    }

    @Override
    public Observable<PhoneValidateModel> phoneValidate(PhoneValidateParam phoneValidateParam) {
        // The resulting model carries only the risk flag.
        return getService().phoneValidate(phoneValidateParam)
                .map(PhoneValidateConvert::convertModel);
    }

}
