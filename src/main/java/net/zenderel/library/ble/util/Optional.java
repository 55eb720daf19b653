/*
 * A mutable holder for a value that may be null. get throws NullPointerException when the holder
 * is empty, so check isEmpty or notEmpty first. set can replace the value or clear it with null.
 */
package net.zenderel.library.ble.util;

public class Optional<T> {
    protected T mObject;

    public Optional(T value) {
        mObject = value;
    }

    public Optional(){}

    public T get() {
        if(isEmpty())
            throw new NullPointerException();
        else
            return mObject;
    }

    public void set(T value) {
        mObject = value;
    }

    public boolean isEmpty() {
        return mObject == null;
    }

    public boolean notEmpty() {
        return !isEmpty();
    }
}
