/*
 * Callback interface for delivering loaded PhoneEntity lists, or a load error, to a view.
 */
package com.github.welvorix.ui.call_records;

import com.github.welvorix.models.database.entitiy.PhoneEntity;
import com.github.welvorix.ui.BaseView;

import java.util.List;

public interface CallRecordView extends BaseView {

    void onGetAllEntities(List<PhoneEntity> phoneEntityList);

    void onGetAllError(Throwable t);

}
