package com.melsanor.live.core

/** The thread a subscriber receives its values on. */
enum class ThreadMode {
    /** The main (UI) thread. */
    MAIN
}
