/*
 * Shows the privacy policy page in a WebView when a network connection is present, and shows an
 * error toast otherwise. onCreate gets the URL from App.stringFenratecJNIPrivacy, checks
 * isNetworkAvailable, configures the WebView and installs PolicyWebViewClient. That client keeps
 * http and https navigation inside the view and hands every other scheme to an external app. The
 * back arrow and the system back key both close the activity.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import toast.ToastUtils;
import utils.ScreenHelper;

import fenratec.findlocation.onnumb.montage.llc.App;
import fenratec.findlocation.onnumb.montage.llc.R;

public class Activity_Policy extends AppCompatActivity {
    ImageView backButton;
    private String privacyUrl;
    protected WebView webView;
    private ScreenHelper screenHelper = new ScreenHelper();
    /**
     * Returns true only when an active network exists and it reports connected-or-connecting,
     * available and connected. A null active network, as with no link at all, gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null
                && activeNetworkInfo.isConnectedOrConnecting()
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }
    /**
     * finish is also called explicitly, so the activity ends even if the superclass handling does
     * not finish it.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        RelativeLayout rootLayout = findViewById(R.id.privacy_lay);
        // ScreenHelper decides for this activity whether the screen stays awake while the policy
        // is shown.
        rootLayout.setKeepScreenOn(screenHelper.shouldKeepScreenOn(this));
        privacyUrl= App.stringFenratecJNIPrivacy();
        // Without a network the WebView is never looked up or loaded, so webView stays null. The
        // back button is wired in both branches.
        if (isNetworkAvailable()) {
            this.webView = findViewById(R.id.webView);

            // setSafeBrowsingEnabled exists only from API 26 (O), which is why the version check
            // is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webView.getSettings().setSafeBrowsingEnabled(false);
            }

            // The client is installed before loadUrl so that links on the first page already go
            // through it.
            this.webView.setWebViewClient(new PolicyWebViewClient(this));
            this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            this.webView.getSettings().setBuiltInZoomControls(false);
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.loadUrl(privacyUrl);
            this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            ToastUtils.makeText(getApplicationContext(), "Please Check Your Internet Connection!", Toast.LENGTH_LONG, ToastUtils.ERROR, false).show();
        }
        backButton=findViewById(R.id.img_top_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    /**
     * Routes link taps, using the stored activity to start external apps for schemes the WebView
     * should not load itself.
     */
    public class PolicyWebViewClient extends WebViewClient {
        private Activity activity = null;
        /**
         * This overload is called only on API 24 and later, matching the TargetApi annotation.
         * Returning true always tells the WebView the navigation was handled here. For http or
         * https the same URL is loaded back into this view, so pages never open in a separate
         * browser.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view,WebResourceRequest request) {
            String scheme = request.getUrl().getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                view.loadUrl(request.getUrl().toString());
            } else {
                // Mail, phone and other links go to the app that handles them.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                } catch (ActivityNotFoundException e) {
                    // If no installed app handles the scheme, the failure is only logged and the
                    // current page stays on screen.
                    e.printStackTrace();
                }
            }
            return true;
        }
        public PolicyWebViewClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {

        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }
}
