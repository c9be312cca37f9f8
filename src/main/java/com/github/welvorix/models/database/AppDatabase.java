package com.github.welvorix.models.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.github.welvorix.models.database.dao.CallDetailDAO;
import com.github.welvorix.models.database.dao.PhoneDAO;
import com.github.welvorix.models.database.entitiy.CallDetailEntity;
import com.github.welvorix.models.database.entitiy.PhoneEntity;

/**
 * The app's Room database: the phone list and the call details. Room builds AppDatabase_Impl.
 */
@Database(entities = {CallDetailEntity.class, PhoneEntity.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract CallDetailDAO callDetailDAO();

    public abstract PhoneDAO phoneDAO();
}
