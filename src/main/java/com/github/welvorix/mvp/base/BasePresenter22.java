/*
 * Presenter base that holds its view through a WeakReference, so an attached activity or fragment
 * can still be collected. getView exposes that view until onEnd clears it.
 */
package com.github.welvorix.mvp.base;

import com.github.welvorix.mvp.contract.Contract;

import java.lang.ref.WeakReference;

public abstract class BasePresenter22<V extends Contract.IView> implements Contract.IPresenter {
    private WeakReference<V> vWeakReference;

    /**
     * initModel runs inside the base constructor, before any subclass field initializers have run.
     */
    public BasePresenter22() {
        initModel();
    }

    public void Attch(V v) {
        vWeakReference = new WeakReference<>(v);
    }

    public void onEnd() {
        if (vWeakReference != null) {
            vWeakReference.clear();
            vWeakReference = null;
        }
    }

    /**
     * Returns null before Attch, after onEnd, or once the view has been collected, so callers must
     * check for null.
     */
    public V getView() {
        if (vWeakReference != null) {
            return vWeakReference.get();
        }
        return null;
    }

    protected abstract void initModel();

}
