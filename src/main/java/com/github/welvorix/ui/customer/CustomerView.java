/*
 * Callbacks a customer screen implements to receive the matching phone entities, or the error that
 * ended the query.
 */
package com.github.welvorix.ui.customer;

import com.github.welvorix.models.database.entitiy.PhoneEntity;
import com.github.welvorix.ui.BaseView;

import java.util.List;

public interface CustomerView extends BaseView {
    void onGetAllEntities(List<PhoneEntity> listPhone);
    void onGetAllError(Throwable throwable);

}
