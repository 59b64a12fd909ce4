/*
 * Stand-in for Google Play services tasks (com.google.android.gms.tasks), written from the app's callers.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Makes a Task and completes it with setResult or setException. */
public class TaskCompletionSource<TResult> {
    private final TaskImpl task = new TaskImpl();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    /**
     * A null exception is accepted here and leaves the task successful with a null result; the
     * real class rejects null with NullPointerException.
     */
    public void setException(Exception e) {
        task.complete(null, e);
    }

    private final class TaskImpl extends Task<TResult> {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final List<Runnable> pending = new ArrayList<>();
        private boolean complete;
        private TResult result;
        private Exception exception;

        synchronized void complete(TResult value, Exception e) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            for (Runnable r : pending) {
                mainHandler.post(r);
            }
            pending.clear();
        }

        private synchronized void whenComplete(Runnable r) {
            if (complete) {
                mainHandler.post(r);
            } else {
                pending.add(r);
            }
        }

        @Override
        public synchronized boolean isComplete() {
            return complete;
        }

        @Override
        public synchronized boolean isSuccessful() {
            return complete && exception == null;
        }

        @Override
        public synchronized TResult getResult() {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }

        @Override
        public synchronized Exception getException() {
            return exception;
        }

        @Override
        public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
            whenComplete(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(TaskImpl.this);
                }
            });
            return this;
        }

        @Override
        public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
            whenComplete(new Runnable() {
                @Override
                public void run() {
                    if (exception == null) {
                        listener.onSuccess(result);
                    }
                }
            });
            return this;
        }

        @Override
        public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
            whenComplete(new Runnable() {
                @Override
                public void run() {
                    if (exception != null) {
                        listener.onFailure(exception);
                    }
                }
            });
            return this;
        }
    }
}
