/*
 * Extension shortcuts over LiveBus let a value post itself, let an Observer attach itself to a
 * lifecycle owner, and let an owner subscribe with a lambda. Each one defaults the tag to the
 * simple class name of the reified type, so senders and receivers of one type meet without naming
 * a tag.
 */
package com.melsanor.live

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.melsanor.live.core.LiveBus
import com.melsanor.live.core.LiveDispatcher
import com.melsanor.live.core.Subscriber
import com.melsanor.live.core.ThreadMode

inline fun <reified T> T.postOverall(
    tag: String = T::class.java.simpleName,
    delay: Long = 0
): LiveDispatcher<T> = LiveBus.post(this, delay, tag)

inline fun <reified T> Observer<T>.changeFromOverall(
    lifecycleOwner: LifecycleOwner,
    tag: String = T::class.java.simpleName,
    threadMode: ThreadMode = ThreadMode.MAIN
): Subscriber<T> = LiveBus.observer(lifecycleOwner, this, tag, threadMode)

inline fun <reified T> LifecycleOwner.observerFromOverall(
    tag: String = T::class.java.simpleName,
    threadMode: ThreadMode = ThreadMode.MAIN,
    noinline action: (t: T) -> Unit
): Subscriber<T> = LiveBus.observer(this, Observer<T> { t ->
    if (t == null) return@Observer
    // Null values are dropped first, so action only ever sees a non-null T.
    action.invoke(t)
}, tag, threadMode)
