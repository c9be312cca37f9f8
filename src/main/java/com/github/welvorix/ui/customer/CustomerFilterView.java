/*
 * Callbacks through which a view receives filtered phone entities, or the error raised while
 * loading them.
 */
package com.github.welvorix.ui.customer;

import com.github.welvorix.models.database.entitiy.PhoneEntity;
import com.github.welvorix.ui.BaseView;

import java.util.List;

public interface CustomerFilterView extends BaseView {

    void onFilterAllEntities(List<PhoneEntity> items);

    void onFilterAllError(Throwable throwable);
}
