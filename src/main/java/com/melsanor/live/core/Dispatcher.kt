package com.melsanor.live.core

/** One tag's sender: every value posted to it goes to the tag's subscribers. */
abstract class Dispatcher<T>(val tag: String) {

    /** Sends value to the subscribers after delay milliseconds. */
    abstract fun post(value: T, delay: Long)
}
