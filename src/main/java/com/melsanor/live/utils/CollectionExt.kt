package com.melsanor.live.utils

/** Adds element and returns it. */
fun <T> MutableList<T>.put(element: T): T = element.also { add(it) }
