/*
 * Holds one registry that maps tags to LiveDispatcher instances. Posting and observing both look
 * up or create the dispatcher for a tag under a lock, so whichever call comes first for a tag
 * creates it.
 */
package com.melsanor.live.core

import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

object LiveBus {

    val dispatchers by lazy { ArrayMap<String, LiveDispatcher<*>>() }


    /**
     * The cast is unchecked, so the tag alone decides which dispatcher is reused, and T is not
     * checked against it.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> post(value: T, delay: Long = 0, tag: String = T::class.java.simpleName) =
        synchronized(this) {
            (dispatchers.getOrPut(tag) { LiveDispatcher<T>(tag) } as LiveDispatcher<T>)
                .also { it.post(value, delay) }
        }

    /**
     * Adds a new subscriber bound to the owner's lifecycle and then sets its observer.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> observer(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<T>,
        tag: String = T::class.java.simpleName,
        threadMode: ThreadMode = ThreadMode.MAIN
    ) = synchronized(this) {
        (dispatchers.getOrPut(tag) { LiveDispatcher<T>(tag) } as LiveDispatcher<T>)
            .with(lifecycleOwner, threadMode)
            .also { it.observer = observer }
    }

}
