package com.melsanor.live.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer

/**
 * One receiver of a tag's values. A value that comes before the observer is set (the current value
 * handed to a new subscriber) is held and delivered once it is.
 */
abstract class Subscriber<T> {

    private var held: T? = null
    private var holding = false

    var observer: Observer<T>? = null
        set(value) {
            val first: T?
            val had: Boolean
            synchronized(this) {
                field = value
                had = holding && value != null
                first = held
                if (had) {
                    holding = false
                    held = null
                }
            }
            @Suppress("UNCHECKED_CAST")
            if (had) deliver(first as T)
        }

    fun postValue(value: T) {
        synchronized(this) {
            if (observer == null) {
                held = value
                holding = true
                return
            }
        }
        deliver(value)
    }

    /** Hands value to the observer. */
    protected abstract fun deliver(value: T)

    /** Stops this subscriber when lifecycle ends. */
    abstract fun bindLifecycle(lifecycle: Lifecycle)
}
