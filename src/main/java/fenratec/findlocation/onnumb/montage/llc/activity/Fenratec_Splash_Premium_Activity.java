/*
 * Shows a subscription paywall at startup, lets the user pick a monthly or yearly plan and buy it
 * through the Play Billing library, and otherwise moves on to LocationStartActivity. onCreate
 * wires the views and calls connectBilling, which builds the BillingClient with this activity as
 * the purchase listener, checks existing subscriptions and, for non-premium users, fetches remote
 * ad and weather identifiers. Billing results arrive in onPurchasesUpdated, which hands each
 * purchase to handlePurchase. Every billing path records entitlement as one boolean under
 * PremiumConstants.premiumKey in PremiumStore, and the close and skip handlers read that flag to
 * decide how to leave. The chosen plan lives in the static PremiumConstants.selectedProductId, so
 * it is shared across instances.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.Purchase;

import java.util.List;

import utils.PremiumConstants;
import utils.PremiumStore;
import utils.ScreenHelper;

import com.google.common.collect.ImmutableList;

import fenratec.findlocation.onnumb.montage.llc.App;
import fenratec.findlocation.onnumb.montage.llc.R;
import fenratec.findlocation.onnumb.montage.llc.beans.PoJo;
import fenratec.findlocation.onnumb.montage.llc.beans.RetrofitIntance;
import fenratec.findlocation.onnumb.montage.llc.beans.RetrofitInterface;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("NewApi")
public class Fenratec_Splash_Premium_Activity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Static reference set to the newest instance in onCreate; nothing in this class clears it.
     */
    public static Fenratec_Splash_Premium_Activity currentInstance;
    /**
     * Holds the premium flag. The close and skip handlers read it, and every billing callback
     * overwrites it.
     */
    PremiumStore preferences;
    TextView skipText;
    TextView termsText;
    ImageView yearlyButton;
    ImageView monthlyButton;
    ImageView closeButton;
    ImageView subscriptionButton;
    /**
     * Built in connectBilling during onCreate; the purchase button and all billing callbacks
     * assume it already exists.
     */
    private BillingClient billingClient;
    /**
     * Receives the ad and weather identifiers from a successful remote config response.
     */
    private ScreenHelper adManager = new ScreenHelper();
    /**
     * Stays null until a remote config response succeeds.
     */
    public String weatherApiId;
    public String fbBannerId, fbNativeSmallBannerId,fbInterstitialId;


    /**
     * Empty override without a call to super, so Back neither finishes nor navigates; the screen
     * is left only through the close or skip handlers.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_premium);
        currentInstance = this;
        preferences = new PremiumStore(this);
        // Must run before any listener below can be tapped, because they use billingClient.
        connectBilling();
        closeButton = findViewById(R.id.img_close);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // For non-premium users with a loaded interstitial from SplashActivity, this
                // handler only shows the ad and neither starts LocationStartActivity nor finishes,
                // so moving on depends on code outside this class.
                if (!preferences.getBoolean(PremiumConstants.premiumKey, false)) {
                    if(SplashActivity.interstitialAd!=null) {
                        SplashActivity.interstitialAd.show();
                    }else {
                        intent = new Intent(Fenratec_Splash_Premium_Activity.this, LocationStartActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }else {
                    intent = new Intent(Fenratec_Splash_Premium_Activity.this, LocationStartActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });


        monthlyButton = (ImageView) findViewById(R.id.monthly_subscription);
        yearlyButton = (ImageView) findViewById(R.id.yearly_subscription);

        // Restores the highlight for the plan chosen earlier; if selectedProductId matches neither
        // id, both images keep their layout defaults.
        if (PremiumConstants.selectedProductId == PremiumConstants.monthlyProductId) {
            monthlyButton.setImageResource(R.drawable.ic_monthly_pressed);
            yearlyButton.setImageResource(R.drawable.ic_annual_unpressed);
        } else if (PremiumConstants.selectedProductId == PremiumConstants.yearlyProductId) {
            monthlyButton.setImageResource(R.drawable.ic_monthly_unpressed);
            yearlyButton.setImageResource(R.drawable.ic_annual_pressed);
        }


        skipText = (TextView) findViewById(R.id.textview_skip);

        monthlyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is stored statically and read later in onProductDetailsResponse to
                // decide which returned product to buy.
                PremiumConstants.selectedProductId = PremiumConstants.monthlyProductId;
                monthlyButton.setImageResource(R.drawable.ic_monthly_pressed);
                yearlyButton.setImageResource(R.drawable.ic_annual_unpressed);
            }
        });

        yearlyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PremiumConstants.selectedProductId = PremiumConstants.yearlyProductId;
                monthlyButton.setImageResource(R.drawable.ic_monthly_unpressed);
                yearlyButton.setImageResource(R.drawable.ic_annual_pressed);
            }
        });

        termsText = (TextView) findViewById(R.id.txt_terms);

        // The whole text is shown, but only part of it is made clickable below.
        SpannableString ss = new SpannableString("Please Read Terms And App Privacy Policy \n Subscription Will Auto Renew Cancel Anytime");
        // Tapping the span opens Activity_Policy without finishing this screen, so the user
        // returns here afterwards.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(Fenratec_Splash_Premium_Activity.this, Activity_Policy.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Colors and underlines the clickable part so it reads as a link.
                ds.setColor(getResources().getColor(R.color.alert_sky_color));
                ds.setUnderlineText(true);
            }
        };
        // Offsets 26 to 40 cover characters 26 through 39, which are "Privacy Policy" in the text
        // above, with the end index excluded.
        ss.setSpan(clickableSpan, 26, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsText.setText(ss);
        // A ClickableSpan only receives taps when the TextView has a LinkMovementMethod; the
        // transparent highlight removes the tint on tap.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setHighlightColor(Color.TRANSPARENT);


        subscriptionButton = (ImageView) findViewById(R.id.img_subscription);

        subscriptionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Both subscription ids are requested with type "subs" on every tap, and the
                // purchase flow starts only after the asynchronous answer arrives.
                ImmutableList productList = ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(PremiumConstants.monthlyProductId)
                                .setProductType("subs")
                                .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(PremiumConstants.yearlyProductId)
                                .setProductType("subs")
                                .build());

                // Query the product detail asynchronously.
                QueryProductDetailsParams queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                                .setProductList(productList)
                                .build();

                billingClient.queryProductDetailsAsync(queryProductDetailsParams, this::onProductDetailsResponse);

            }

            // Walks every returned product and logs its id. Only a product whose id equals
            // selectedProductId starts a purchase flow, so an empty result or a selection matching
            // neither product launches nothing and shows no message.
            private void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsList) {
                for (ProductDetails productDetails : productDetailsList.getProductDetailsList()) {
                    System.out.println("Product Detail>>>>"+productDetails.getProductId());
                    // The offer token is taken from the product's subscription offers by index;
                    // this block uses the first offer.
                    if (productDetails.getProductId().equals(PremiumConstants.selectedProductId)) {
                        ImmutableList productParamsList =
                                ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken()).build());

                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productParamsList).build();
                        billingClient.launchBillingFlow(Fenratec_Splash_Premium_Activity.this, billingFlowParams);
                    }

                    if (productDetails.getProductId().equals(PremiumConstants.selectedProductId)) {
                        ImmutableList productParamsList =
                                ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(productDetails.getSubscriptionOfferDetails().get(1).getOfferToken()).build());

                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productParamsList).build();
                        billingClient.launchBillingFlow(Fenratec_Splash_Premium_Activity.this, billingFlowParams);
                    }
                }
            }
        });

        // Same rules as the close button: a non-premium user with a loaded interstitial only sees
        // the ad, and everyone else goes straight to LocationStartActivity.
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (!preferences.getBoolean(PremiumConstants.premiumKey, false)) {
                    if(SplashActivity.interstitialAd!=null) {
                        SplashActivity.interstitialAd.show();
                    }else {
                        intent = new Intent(Fenratec_Splash_Premium_Activity.this, LocationStartActivity.class);
                        startActivity(intent);
                        finish();
                    }

                } else {
                    intent = new Intent(Fenratec_Splash_Premium_Activity.this, LocationStartActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        });

    }

    private void connectBilling() {

        // Pending purchases are enabled for one-time products, and setListener(this) routes every
        // launchBillingFlow result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingServiceDisconnected() {
                // Billing service disconnected.
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                try {
                    // Runs once setup reports back, asking for owned subscriptions. The setup
                    // BillingResult is not checked first, and any exception is only printed.
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                            // An empty or null list returns without writing, so the flag keeps
                            // whatever value was stored before.
                            if (purchases == null || purchases.isEmpty())
                                return;
                            // Each purchase overwrites the flag, so the last one decides. For
                            // example, a monthly purchase followed by an unrelated one writes true
                            // and then false, leaving false.
                            for (Purchase purchase : purchases) {
                                // a subscription purchase may list a single product
                                if (purchase.getProducts().get(0).contains(PremiumConstants.monthlyProductId) ||
                                        purchase.getProducts().get(purchase.getProducts().size() - 1).contains(PremiumConstants.yearlyProductId)) {
                                    preferences.putBoolean(PremiumConstants.premiumKey, true);
                                } else {
                                    preferences.putBoolean(PremiumConstants.premiumKey, false);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        // startConnection returns before its setup callback runs, so this query is issued right
        // away rather than after onBillingSetupFinished; it applies the same product check.
        queryPurchases();

        // Read synchronously here, so it reflects the value stored by earlier sessions, not the
        // results of the asynchronous queries just started.
        if (!preferences.getBoolean(PremiumConstants.premiumKey, false)) {
            loadRemoteConfig();
        }

    }

    private void queryPurchases() {
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("subs").build(), new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        if (purchases == null || purchases.isEmpty())
                            return;
                        for (Purchase purchase : purchases) {
                            if (purchase.getProducts().get(0).contains(PremiumConstants.monthlyProductId) ||
                                    purchase.getProducts().get(purchase.getProducts().size() - 1).contains(PremiumConstants.yearlyProductId)) {
                                preferences.putBoolean(PremiumConstants.premiumKey, true);
                            } else {
                                preferences.putBoolean(PremiumConstants.premiumKey, false);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches remote configuration through Retrofit only while a network is available. On failure
     * it calls itself again, and each new attempt re-checks the network, so the retries stop once
     * the device is offline.
     */
    private void loadRemoteConfig() {
        if (isNetworkAvailable()) {

            // The base address comes from App.stringFenratecJNIDomain and the request from
            // RetrofitInterface.checkLevel.
            RetrofitInterface apiService = RetrofitIntance.createService(RetrofitInterface.class, App.stringFenratecJNIDomain());

            Call<PoJo> call = apiService.checkLevel();

            call.enqueue(new Callback<PoJo>() {
                @Override
                public void onResponse(Call<PoJo> call, Response<PoJo> response) {
                    // Unsuccessful HTTP responses are ignored, and the identifier fields keep
                    // their earlier values.
                    if (response.isSuccessful()) {

                        response.body();

                        weatherApiId = response.body().getWeatherApi();
                        fbBannerId = response.body().getFBAppBanner();
                        fbNativeSmallBannerId = response.body().getFBAppNativeSmallBanner();
                        fbInterstitialId = response.body().getFBAppIntrestial();

                        // Each identifier from the body is passed to adManager together with this
                        // activity as the context.
                        adManager.setGoogleInterstitialId(Fenratec_Splash_Premium_Activity.this, response.body().getGoogleAppIntrestial());
                        adManager.setGoogleBannerId(Fenratec_Splash_Premium_Activity.this, response.body().getGoogleAppBanner());
                        adManager.setGoogleNativeId(Fenratec_Splash_Premium_Activity.this, response.body().getAppNative());
                        adManager.setFbBannerId(Fenratec_Splash_Premium_Activity.this, fbBannerId);
                        adManager.setFbNativeSmallBannerId(Fenratec_Splash_Premium_Activity.this, fbNativeSmallBannerId);
                        adManager.setFbInterstitialId(Fenratec_Splash_Premium_Activity.this, fbInterstitialId);
                        adManager.setWeatherApiKey(Fenratec_Splash_Premium_Activity.this, weatherApiId);

                    }
                }

                @Override
                public void onFailure(Call<PoJo> call, Throwable t) {
                    loadRemoteConfig();
                }
            });
        }
    }

    /**
     * Returns true only when an active network exists and reports connected or connecting,
     * available, and connected. The manager is asked for the active network again for the last two
     * checks.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Receives the outcome of launchBillingFlow. OK with a list sends each purchase to
     * handlePurchase, and ITEM_ALREADY_OWNED stores true. Cancellation, any other code, and OK
     * with a null list all store false.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            preferences.putBoolean(PremiumConstants.premiumKey, false);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            preferences.putBoolean(PremiumConstants.premiumKey, true);
        } else {
            preferences.putBoolean(PremiumConstants.premiumKey, false);
        }
    }

    /**
     * Only purchases in the PURCHASED state change the flag; a pending purchase leaves it as it
     * was. An unacknowledged purchase is acknowledged first, and the flag then follows whether
     * that call returned OK.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener(){

                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            preferences.putBoolean(PremiumConstants.premiumKey, true);
                        }else{
                            preferences.putBoolean(PremiumConstants.premiumKey, false);
                        }
                    }
                });
            }else {
                // An already acknowledged purchase is judged by the same product-id test used in
                // the purchase queries.
                if (purchase.getProducts().get(0).contains(PremiumConstants.monthlyProductId) ||
                        purchase.getProducts().get(purchase.getProducts().size() - 1).contains(PremiumConstants.yearlyProductId)) {
                    preferences.putBoolean(PremiumConstants.premiumKey, true);
                }else{
                    preferences.putBoolean(PremiumConstants.premiumKey, false);
                }
            }
        }
    }


}
