/*
 * Stand-in for the PremiumHelper SDK's splash screen, written from the app's callers: it shows a plain
 * splash, runs the startup work (which subclasses extend) and then opens the screen that the SDK's
 * configuration names.
 */
package com.zipoapps.premiumhelper.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.zipoapps.premiumhelper.PremiumHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class PHSplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        onSplashWork(new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                startActivity(new Intent(PHSplashActivity.this, PremiumHelper.getInstance().getMainActivityClass()));
                finish();
            }
        });
    }

    /** The startup work; the main screen opens once callback is resumed. */
    protected void onSplashWork(Continuation<Unit> callback) {
        callback.resumeWith(Unit.INSTANCE);
    }
}
