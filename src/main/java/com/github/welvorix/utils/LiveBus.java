package com.github.welvorix.utils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.melsanor.live.core.LiveDispatcher;
import com.melsanor.live.core.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * The Java face of the app's event bus {@link com.melsanor.live.core.LiveBus}: the key is its tag.
 * That bus keeps each tag's last value and hands it to every new subscriber. A value posted here
 * without sticky still reaches the present subscribers, but a later {@link Subscription#observeSticky}
 * does not receive it.
 */
public class LiveBus {

    private static final LiveBus INSTANCE = new LiveBus();
    private static final Object NONE = new Object();

    /** key -> the last value posted to it, while that post was not sticky */
    private final Map<String, Object> notSticky = new HashMap<>();

    public static LiveBus get() {
        return INSTANCE;
    }

    public void postEvent(String key, Object value) {
        postEvent(key, value, false);
    }

    public void postEvent(String key, Object value, boolean sticky) {
        synchronized (com.melsanor.live.core.LiveBus.INSTANCE) {
            if (sticky) notSticky.remove(key);
            else notSticky.put(key, value);
            LiveBus.<Object>dispatcher(key).post(value, 0);
        }
    }

    public <T> Subscription<T> subscribe(String key, Class<T> type) {
        return new Subscription<>(key);
    }

    /** Same as LiveBus.kt's post/observer do: one dispatcher a tag, made on first use. */
    @SuppressWarnings("unchecked")
    private static <T> LiveDispatcher<T> dispatcher(String key) {
        ArrayMap<String, LiveDispatcher<?>> dispatchers = com.melsanor.live.core.LiveBus.INSTANCE.getDispatchers();
        LiveDispatcher<?> dispatcher = dispatchers.get(key);
        if (dispatcher == null) {
            dispatcher = new LiveDispatcher<T>(key);
            dispatchers.put(key, dispatcher);
        }
        return (LiveDispatcher<T>) dispatcher;
    }

    public class Subscription<T> {
        private final String key;

        Subscription(String key) {
            this.key = key;
        }

        /**
         * Delivers every value posted to the key on the main thread until owner is destroyed,
         * starting with the last one posted before, if that was posted sticky.
         */
        public void observeSticky(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
            synchronized (com.melsanor.live.core.LiveBus.INSTANCE) {
                // the bus hands a new subscriber the current value first: left out when it was not sticky
                Object skip = notSticky.containsKey(key) ? notSticky.get(key) : NONE;
                LiveBus.<T>dispatcher(key).with(owner, ThreadMode.MAIN).setObserver(new Observer<T>() {
                    private boolean first = true;

                    @Override
                    public void onChanged(T value) {
                        boolean replay = first && value == skip;
                        first = false;
                        if (!replay) observer.onChanged(value);
                    }
                });
            }
        }
    }
}
