package com.melsanor.live.core

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * A subscriber that receives its values on the thread threadMode names, until the lifecycle it is
 * bound to is destroyed; then it leaves the dispatcher of its tag.
 */
class LiveSubscriber<T>(private val tag: String, private val threadMode: ThreadMode) : Subscriber<T>(),
    DefaultLifecycleObserver {

    @Volatile
    private var ended = false

    override fun bindLifecycle(lifecycle: Lifecycle) {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) ended = true
        else lifecycle.addObserver(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDestroy(owner: LifecycleOwner) {
        ended = true
        owner.lifecycle.removeObserver(this)
        synchronized(LiveBus) {
            (LiveBus.dispatchers[tag] as LiveDispatcher<T>?)?.removeSubscriber(this)
        }
    }

    override fun deliver(value: T) {
        if (ended) return
        // Always queued, so an observer never runs inside the dispatcher's loop over its subscribers.
        when (threadMode) {
            ThreadMode.MAIN -> main.post { if (!ended) observer?.onChanged(value) }
        }
    }

    private companion object {
        val main by lazy { Handler(Looper.getMainLooper()) }
    }
}
