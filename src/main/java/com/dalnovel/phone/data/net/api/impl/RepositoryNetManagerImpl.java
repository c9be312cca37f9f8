/*
 * Holds the network-backed repositories. The static instance is created when the class loads. The
 * fields are final and set once, so each getter returns the same implementation object on every
 * call.
 */
package com.dalnovel.phone.data.net.api.impl;

import com.dalnovel.phone.domain.repository.NoticeNetRepository;
import com.dalnovel.phone.domain.repository.PhoneNetRepository;
import com.dalnovel.phone.domain.repository.RepositoryManager;
import com.dalnovel.phone.domain.repository.UserRepository;
import com.dalnovel.phone.domain.repository.VersionRepository;

/**
 * 仓库管理类: <br>
 */
public class RepositoryNetManagerImpl implements RepositoryManager {

    /**
     * The field is public and not final; getRepositoryManager returns whatever it holds at the
     * time of the call.
     */
    public static RepositoryManager repositoryManager = new RepositoryNetManagerImpl();

    private final VersionRepository versionRepository = new VersionServiceImpl();

    private final UserRepository userRepository = new UserServiceImpl();

    private final PhoneNetRepository phoneNetRepository = new PhoneNetServiceImpl();

    private final NoticeNetRepository noticeNetRepository = new NoticeServiceImpl();

    /**
     * The private constructor limits construction to the static field above.
     */
    private RepositoryNetManagerImpl(){

    }

    public static RepositoryManager getRepositoryManager() {
        return repositoryManager;
    }

    @Override
    public VersionRepository getVersionRepository() {
        return versionRepository;
    }

    @Override
    public UserRepository getUserRepository() {
        return userRepository;
    }

    @Override
    public PhoneNetRepository getPhoneNetRepository() {
        return phoneNetRepository;
    }

    @Override
    public NoticeNetRepository getNoticeNetRepository() {
        return noticeNetRepository;
    }

}
