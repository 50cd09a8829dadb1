/*
 * Runnable that relays work onto an executor: the constructor overload chosen fixes type, and run
 * wraps the stored target, completer and time in a new task submitted to the stored executor. Type
 * 0 comes from the CameraX constructor and submits an androidx.camera.core.d task. Type 1 comes
 * from the LoadJob constructor and submits a LoadTimeoutTask.
 */
package com.yl.watermarkcamera;

import android.content.Context;

import androidx.camera.core.CameraX;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class ExecutorTask implements Runnable {
    public final int type;
    public final Object target;
    public final Executor executor;
    public final long time;
    public final CallbackToFutureAdapter.Completer completer;

    /**
     * The two constructors differ in parameter order as well as target type, so the argument order
     * and types at a call site select type 0 here.
     */
    public ExecutorTask(CameraX cameraX, Executor executor, long time, CallbackToFutureAdapter.Completer completer) {
        this.type = 0;
        this.target = cameraX;
        this.executor = executor;
        this.time = time;
        this.completer = completer;
    }

    public ExecutorTask(Executor executor, LoadJob loadJob, CallbackToFutureAdapter.Completer completer, long time) {
        this.type = 1;
        this.executor = executor;
        this.target = loadJob;
        this.completer = completer;
        this.time = time;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;
        Executor executor = this.executor;
        long time = this.time;
        CallbackToFutureAdapter.Completer completer = this.completer;
        // Nothing here does the work directly: the created task runs on executor, whichever thread
        // ran this one.
        switch (type) {
            case 0:
                // Read when run executes rather than at construction, so the task gets the field's
                // value at that moment.
                Context context = ((CameraX) target).i;
                executor.execute(new androidx.camera.core.d((CameraX) target, context, executor, completer, time));
                return;
            default:
                executor.execute(new LoadTimeoutTask((LoadJob) target, completer, time));
                return;
        }
    }
}
