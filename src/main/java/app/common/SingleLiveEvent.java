/*
 * LiveData that hands each set value to an observer at most once. setValue raises a shared pending
 * flag, and every observer passed to observe is wrapped so it clears the flag atomically before
 * receiving the value. A value is therefore not delivered again when an observer subscribes or
 * becomes active after it was set.
 */
package app.common;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.util2.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        // The flag is shared, so with several observers only the first one to run consumes a
        // value.
        if (hasActiveObservers()) {
            Logger.warn(this, "Multiple observers registered but only one will be notified of changes.");
        }

        super.observe(owner, value -> deliverIfPending(observer, value));
    }

    @Override
    public void setValue(T t) {
        pending.set(true);
        super.setValue(t);
    }

    /**
     * Fires the event with a null payload, for events that carry no data.
     */
    public void call() {
        setValue(null);
    }

    // Delivers a value only once per setValue call
    private void deliverIfPending(Observer<? super T> observer, T value) {
        if (pending.compareAndSet(true, false)) observer.onChanged(value);
    }
}
