package com.melsanor.live.core

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A MutableLiveData that may be fed and observed from any thread: both are carried over to the main
 * thread, in the order they were asked for.
 */
class LiveData<T> : MutableLiveData<T>() {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** Sets value on the main thread after delay milliseconds. */
    fun asyncSend(value: T, delay: Long) {
        handler.postDelayed({ setValue(value) }, delay)
    }

    override fun observeForever(observer: Observer<in T>) {
        if (Looper.myLooper() == Looper.getMainLooper()) super.observeForever(observer)
        else handler.post { super.observeForever(observer) }
    }
}
