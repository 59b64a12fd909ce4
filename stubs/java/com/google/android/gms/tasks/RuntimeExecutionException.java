/*
 * Stand-in for Google Play services tasks (com.google.android.gms.tasks), written from the app's callers.
 */
package com.google.android.gms.tasks;

/** Thrown by Task.getResult() when the task failed; its cause is the task's exception. */
public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
