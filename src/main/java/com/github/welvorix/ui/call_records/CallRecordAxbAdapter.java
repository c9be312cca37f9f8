package com.github.welvorix.ui.call_records;

import android.content.Context;

import com.github.welvorix.models.database.entitiy.PhoneEntity;

import java.util.List;

/**
 * The call record rows of the AXB (middle number) screens. They show the same PhoneEntity fields
 * and take the same injected DAO as CallRecordAdapter.
 */
public class CallRecordAxbAdapter extends CallRecordAdapter {

    public CallRecordAxbAdapter(List<PhoneEntity> list, Context context) {
        super(list, context);
    }
}
