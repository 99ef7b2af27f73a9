// Stand-in for Google Play services (not served here).
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks {

    public static <T> T await(Task<T> task) throws ExecutionException, InterruptedException {
        // Returns at once; the real await blocks and can throw.
        return task.result;
    }
}
