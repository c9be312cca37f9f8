package com.github.welvorix.models.database.repository;

import com.github.welvorix.models.database.dao.CallDetailDAO;
import com.github.welvorix.models.database.entitiy.CallDetailEntity;

import java.util.concurrent.Executor;

public class CallDetailRepository {

    private CallDetailDAO callDetailDAO;
    private Executor executor;

    /**
     * Writes run on this executor, off the caller's thread.
     */
    public CallDetailRepository(CallDetailDAO callDetailDAO, Executor executor) {
        this.callDetailDAO = callDetailDAO;
        this.executor = executor;
    }

    public void insert(final CallDetailEntity callDetailEntity) {
        executor.execute(() -> callDetailDAO.insert(callDetailEntity));
    }

    /**
     * Sets intention and remark on the call stored under this call date (epoch milliseconds). A
     * date with no stored call changes nothing.
     */
    public void updateEntity(Long callDate, String intention, String remark) {
        executor.execute(() -> {
            CallDetailEntity entity = callDetailDAO.isEntityExistByData(callDate);
            if (entity != null) {
                entity.setIntention(intention);
                entity.setRemark(remark);
                callDetailDAO.update(entity);
            }
        });
    }
}
