// Stand-in for Google Play services (not served here).
package com.google.android.gms.tasks;

/** A task that is complete when it is made. */
public class Task<T> {

    final T result;

    public Task(T result) {
        this.result = result;
    }
}
