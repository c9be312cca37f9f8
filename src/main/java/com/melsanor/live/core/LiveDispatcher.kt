/*
 * Acts as a per-tag channel. Posted values go into one LiveData, and its forever-observer fans
 * each non-null value out to every subscriber in the list. Subscribers are added by with and
 * dropped by removeSubscriber.
 */
package com.melsanor.live.core

import androidx.lifecycle.LifecycleOwner
import com.melsanor.live.utils.put

class LiveDispatcher<T>(tag: String) : Dispatcher<T>(tag) {

    private val subscribers by lazy { arrayListOf<Subscriber<T>>() }
    private val mLiveData by lazy { LiveData<T>() }

    init {
        // Forward every non-null value to all registered subscribers
        mLiveData.observeForever {
            if (it == null) return@observeForever
            subscribers.forEach { subscriber ->
                subscriber.postValue(it)
            }
        }
    }

    override fun post(value: T, delay: Long) {
        // The delay goes to asyncSend, and fan-out happens only when the LiveData emits.
        mLiveData.asyncSend(value, delay)
    }

    fun with(lifecycleOwner: LifecycleOwner, threadMode: ThreadMode) = subscribers.put(
        LiveSubscriber<T>(tag, threadMode).also {
            it.bindLifecycle(lifecycleOwner.lifecycle)
            // A subscriber added after a post receives the last held value right away, if there is
            // one, so delivery is sticky.
            mLiveData.value?.let { v -> it.postValue(v) }
        }
    )

    fun removeSubscriber(subscriber: Subscriber<T>) {
        subscribers.remove(subscriber)
    }
}
