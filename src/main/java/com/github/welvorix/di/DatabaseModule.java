package com.github.welvorix.di;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.github.welvorix.models.database.AppDatabase;
import com.github.welvorix.models.database.dao.CallDetailDAO;
import com.github.welvorix.models.database.dao.PhoneDAO;
import com.github.welvorix.models.database.repository.CallDetailRepository;
import com.github.welvorix.models.database.repository.PhoneRepository;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The database, its DAOs, the write executor and the repositories, one each per component.
 */
@Module
public class DatabaseModule {

    private static final String DATABASE_NAME = "phone_database";

    private final Application application;

    public DatabaseModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return application;
    }

    /**
     * No migration from schema version 1 is known, so a version-1 database is dropped and made anew.
     */
    @Provides
    @Singleton
    AppDatabase getAppDatabase(Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME).fallbackToDestructiveMigrationFrom(1).build();
    }

    @Provides
    @Singleton
    PhoneDAO providePhoneDAO(AppDatabase appDatabase) {
        return appDatabase.phoneDAO();
    }

    @Provides
    @Singleton
    CallDetailDAO provideCallDetailDAO(AppDatabase appDatabase) {
        return appDatabase.callDetailDAO();
    }

    /**
     * One thread, so the repositories' writes run in the order they were asked for.
     */
    @Provides
    @Singleton
    Executor getExecutor() {
        return Executors.newSingleThreadExecutor();
    }

    @Provides
    @Singleton
    PhoneRepository providePhoneRepository(PhoneDAO phoneDAO, CallDetailDAO callDetailDAO, Executor exec) {
        return new PhoneRepository(phoneDAO, callDetailDAO, exec);
    }

    @Provides
    @Singleton
    CallDetailRepository provideCallDetailRepository(CallDetailDAO callDetailDAO, Executor exec) {
        return new CallDetailRepository(callDetailDAO, exec);
    }
}
