/*
 * One shared map gives each key a single BusLiveData, created the first time that key is
 * requested, so every with(key) caller uses the same channel. BusLiveData counts setValue calls
 * and wraps every observer. Each wrapper records the count at the moment it subscribes and drops
 * any delivery made while the count has not gone past that value.
 */
package com.sybenex.lgjc.util;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于 LiveData 的消息总线：同一个 key 对应同一个 MutableLiveData。
 * 观察者只收到它订阅之后发出的值，订阅前留下的旧值不会补发给它。
 */
public class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();

    /**
     * Entries are never removed, so each key keeps its LiveData for the life of the process.
     */
    private final Map<String, MutableLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        if (!bus.containsKey(key)) {
            bus.put(key, new BusLiveData<Object>());
        }
        // The type argument is not checked. Asking for a key with a different class than before
        // returns the same object under an unchecked cast.
        return (MutableLiveData<T>) bus.get(key);
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    private static class BusLiveData<T> extends MutableLiveData<T> {

        //每次 setValue 加一（postValue 最终也走 setValue）
        private int version;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(LifecycleOwner owner, Observer<T> observer) {
            super.observe(owner, new LaterObserver(observer));
        }

        @Override
        public void observeForever(Observer<T> observer) {
            super.observeForever(new LaterObserver(observer));
        }

        /**
         * 只转发订阅之后 setValue 的值。与被包装的观察者相等，removeObserver 传原观察者也能移除它。
         */
        private class LaterObserver implements Observer<T> {

            private final Observer<T> observer;
            /**
             * Captured when the wrapper is created, that is, at observe time, from the enclosing
             * BusLiveData's counter.
             */
            private final int startVersion = version;

            LaterObserver(Observer<T> observer) {
                this.observer = observer;
            }

            @Override
            public void onChanged(@Nullable T t) {
                // LiveData hands the current value to an observer when it becomes active. At that
                // moment version still equals startVersion, so the old value is skipped.
                if (version > startVersion) {
                    observer.onChanged(t);
                }
            }

            @Override
            public boolean equals(Object o) {
                return o == observer || o instanceof BusLiveData.LaterObserver && ((LaterObserver) o).observer == observer;
            }

            @Override
            public int hashCode() {
                return observer.hashCode();
            }
        }
    }
}
