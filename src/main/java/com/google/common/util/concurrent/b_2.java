/*
 * Attaches a callback to a ListenableFuture so it runs on the given executor once the future
 * completes, receiving either the value or the failure. The listener reads the value through b,
 * which requires the future to be done. An ExecutionException is unwrapped to its cause before
 * onFailure, while an Error or RuntimeException thrown while reading is passed on as it is.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import base.MoreObjects;
import base.Preconditions;

public abstract class b_2 extends c_2 {
    private static final class a_2 implements Runnable {
        final Future s;
        final FutureCallback t;

        a_2(Future future, FutureCallback callback) {
            this.s = future;
            this.t = callback;
        }

        @Override // java.lang.Runnable
        public void run() {
            Object value;
            try {
                value = b_2.b(this.s);
            } catch (ExecutionException e) {
                this.t.onFailure(e.getCause());
                return;
            } catch (Error | RuntimeException e2) {
                this.t.onFailure(e2);
                return;
            }
            this.t.onSuccess(value);
        }

        @Override
        public String toString() {
            return MoreObjects.toStringHelper(this).addValue(this.t).toString();
        }
    }

    public static void a(ListenableFuture future, FutureCallback callback, Executor executor) {
        // The null check runs at registration, so a missing callback fails here rather than later
        // on the executor thread.
        Preconditions.checkNotNull(callback);
        future.addListener(new a_2(future, callback), executor);
    }

    public static Object b(Future future) throws ExecutionException {
        // The listener only calls this after completion, so the check holds on that path; a direct
        // call on a pending future throws IllegalStateException.
        Preconditions.checkState(future.isDone(), "Future was expected to be done: %s", future);
        return e_2.a(future);
    }
}
