package com.dalnovel.phone.domain.repository;

/**
 * Hands out the repositories of the older server (RepositoryNetManagerImpl.getRepositoryManager()).
 */
public interface RepositoryManager {

    VersionRepository getVersionRepository();

    UserRepository getUserRepository();

    PhoneNetRepository getPhoneNetRepository();

    NoticeNetRepository getNoticeNetRepository();
}
