// Stand-in for androidx.databinding.ObservableField: a value holder that notifies field id 0 on change.
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {

    private T value;

    public ObservableField() {
    }

    public T get() {
        return value;
    }

    /** Stores the value and notifies when it is a different object, as the library does. */
    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
