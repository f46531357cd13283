/*
 * Callback for reacting when the user clicks one entry of type T.
 */
package app.common;

public interface AppEntryListener<T> {
    void onClick(T entry);
}
