/*
 * Stand-in for Google Play services tasks (com.google.android.gms.tasks), written from the app's callers.
 */
package com.google.android.gms.tasks;

/** The result of an asynchronous operation; listeners are called on the main thread once it completes. */
public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
}
