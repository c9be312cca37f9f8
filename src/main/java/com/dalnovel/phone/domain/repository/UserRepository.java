package com.dalnovel.phone.domain.repository;

import com.dalnovel.phone.domain.model.PhoneLoginModel;
import com.dalnovel.phone.domain.model.PhoneValidateModel;
import com.dalnovel.phone.domain.params.AccessLoginParam;
import com.dalnovel.phone.domain.params.AccountLoginParam;
import com.dalnovel.phone.domain.params.PhoneValidateParam;
import com.dalnovel.phone.domain.params.QuickLoginParam;

import rx.Observable;

/**
 * Log-ins and the number check of the older server (UserServiceImpl). A refused request ends in
 * onError with the server's message.
 */
public interface UserRepository {

    Observable<PhoneLoginModel> phoneLogin(AccessLoginParam accessLoginParam);

    Observable<PhoneLoginModel> accountLogin(AccountLoginParam accountLoginParam);

    Observable<PhoneLoginModel> quickLogin(QuickLoginParam quickLoginParam);

    Observable<PhoneValidateModel> phoneValidate(PhoneValidateParam phoneValidateParam);
}
