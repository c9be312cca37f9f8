/*
 * Base presenter whose onStop disposes every subscription added to disposeBag, which stays usable
 * afterwards.
 */
package com.github.welvorix.ui;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenter {

    protected CompositeDisposable disposeBag = new CompositeDisposable();

    public void onStop() {
        disposeBag.clear();
    }
}
