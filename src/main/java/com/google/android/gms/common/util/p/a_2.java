package com.google.android.gms.common.util.p;

import android.os.Handler;
import android.os.Looper;

import b.a.b.a.e.c.d;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} that runs tasks using a given looper's {@link Handler}.
 */
public class a_2 implements Executor {
    /**
     * Set once in the constructor and used for every task.
     */
    private final Handler handler;

    /** Creates an Executor that uses the given looper's {@link Handler}. */
    public a_2(Looper looper) {
        handler = new d(looper);
    }

    @Override
    public void execute(Runnable r) {
        // The task is queued on the looper's thread to run later, in posting order; it is never
        // run inline on the caller's thread.
        handler.post(r);
    }
}
