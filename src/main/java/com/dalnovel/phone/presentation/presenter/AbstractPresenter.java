package com.dalnovel.phone.presentation.presenter;

/**
 * Base of the presenter implementations. Each request runs on its own interactor and subscriber,
 * so there is nothing to pause or release: the lifecycle hooks do nothing unless a presenter
 * overrides them.
 */
public abstract class AbstractPresenter implements BasePresenter {

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
    }
}
