/*
 * Runs the subscription purchase screen and keeps a premium flag in PremiumStore in step with
 * Google Play Billing. onCreate creates the store, starts the billing connection and queries
 * existing subscriptions. It then wires the monthly/yearly toggle, which writes the shared static
 * PremiumConstants.selectedProductId, plus a terms link that opens Activity_Policy and a subscribe
 * button that fetches product details and launches the purchase flow for the selected plan.
 * Results come back through onPurchasesUpdated, which either sets the flag directly or passes each
 * purchase to handlePurchase for acknowledgement.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.List;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import fenratec.findlocation.onnumb.montage.llc.R;
import utils.PremiumConstants;
import utils.PremiumStore;

@SuppressLint("NewApi")
public class Fenratec_Premium_Activity extends AppCompatActivity implements PurchasesUpdatedListener {
    ImageView closeButton,monthlyButton,yearlyButton,subscriptionButton;
    TextView termsText;
    PremiumStore premiumStore;
    private BillingClient billingClient;
       /**
        * The activity itself is registered as the PurchasesUpdatedListener, so results of
        * launchBillingFlow arrive in onPurchasesUpdated. Pending purchases are enabled for
        * one-time products.
        */
       private void initBilling(){
        billingClient=BillingClient.newBuilder(Fenratec_Premium_Activity.this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener((PurchasesUpdatedListener) Fenratec_Premium_Activity.this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {

                billingResult.getResponseCode();
            }
        });
        querySubscriptions();
    }
    /**
     * Restores the flag from subscription purchases Play already reports. Each purchase overwrites
     * the flag, so with several purchases the last one in the list decides. An empty or null list
     * leaves the stored value unchanged. Only the first product id of each purchase is checked,
     * using contains rather than equals.
     */
    private void querySubscriptions() {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), (billingResult, list) -> {

            if (list != null && !list.isEmpty()) {
                for (Purchase purchase : list) {
                    if(purchase.getProducts().get(0).contains(PremiumConstants.monthlyProductId) || purchase.getProducts().get(0).contains(PremiumConstants.yearlyProductId)){
                        premiumStore.putBoolean(PremiumConstants.premiumKey,true);}
                    else {
                        premiumStore.putBoolean(PremiumConstants.premiumKey,false);
                    }
                }
            }
        });
    }

    /**
     * Left empty, so the system back key does nothing here; the screen is left through the close
     * button, which calls finish.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        // Created before initBilling because the billing callbacks write the premium flag through
        // it.
        premiumStore = new PremiumStore(this);

        initBilling();

        closeButton =findViewById(R.id.img_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        monthlyButton = findViewById(R.id.monthly_subscription);
        yearlyButton = findViewById(R.id.yearly_subscription);

        // Highlights whichever plan the static selectedProductId holds, so the choice carries over
        // when this screen is reopened in the same process. If it matches neither id, both images
        // keep their layout defaults.
        if (PremiumConstants.selectedProductId==PremiumConstants.monthlyProductId) {
            monthlyButton.setImageResource(R.drawable.ic_monthly_pressed);
            yearlyButton.setImageResource(R.drawable.ic_annual_unpressed);
        } else if(PremiumConstants.selectedProductId==PremiumConstants.yearlyProductId) {
            monthlyButton.setImageResource(R.drawable.ic_monthly_unpressed);
            yearlyButton.setImageResource(R.drawable.ic_annual_pressed);
        }
        monthlyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subscribe button reads this shared static later to decide which product's
                // flow to launch.
                PremiumConstants.selectedProductId=PremiumConstants.monthlyProductId;
                monthlyButton.setImageResource(R.drawable.ic_monthly_pressed);
                yearlyButton.setImageResource(R.drawable.ic_annual_unpressed);
            }
        });
        yearlyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PremiumConstants.selectedProductId=PremiumConstants.yearlyProductId;
                monthlyButton.setImageResource(R.drawable.ic_monthly_unpressed);
                yearlyButton.setImageResource(R.drawable.ic_annual_pressed);
            }
        });
        termsText = findViewById(R.id.txt_terms);
        SpannableString spannableString = new SpannableString("Please Read Terms And App Privacy Policy \n Subscription Will Auto Renew Cancel Anytime");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                Intent i = new Intent(Fenratec_Premium_Activity.this, Activity_Policy.class);
                startActivity(i);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.alert_sky_color));
                ds.setUnderlineText(true);
            }
        };
        // Offsets 26 to 40 (end exclusive) cover "Privacy Policy". "Please Read Terms And App " is
        // 26 characters and "Privacy Policy" adds 14. Any change to the sentence text means
        // recomputing both offsets.
        spannableString.setSpan(clickableSpan, 26, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsText.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
        // highlight hides the pressed background.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setHighlightColor(Color.TRANSPARENT);
        subscriptionButton=findViewById(R.id.img_subscription);
        subscriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both plans are queried each time the button is pressed. Only the details whose
                // id equals selectedProductId lead to a purchase flow.
                ImmutableList productList = ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(PremiumConstants.monthlyProductId)
                                .setProductType("subs")
                                .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(PremiumConstants.yearlyProductId)
                                .setProductType("subs")
                                .build());

                QueryProductDetailsParams queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                                .setProductList(productList)
                                .build();

                billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                        (billingResult, productDetailsList) -> {
                            // Process the result.

                            for(ProductDetails productDetails : productDetailsList.getProductDetailsList()){
                                System.out.println("Product Detail>>>>"+productDetails.getProductId());
                                if(productDetails.getProductId().equals(PremiumConstants.selectedProductId)){
                                    // Takes the offer token of the first subscription offer of the
                                    // selected product, because a subscription flow needs an offer
                                    // token to launch.
                                    String offerToken=productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
                                    ImmutableList productList2= ImmutableList.of(
                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                    .setProductDetails(productDetails)
                                                    .setOfferToken(offerToken)
                                                    .build());
                                    BillingFlowParams billingFlowParams=BillingFlowParams.newBuilder()
                                            .setProductDetailsParamsList(productList2)
                                            .build();
                                    billingClient.launchBillingFlow(Fenratec_Premium_Activity.this,billingFlowParams);
                                }
                                if(productDetails.getProductId().equals(PremiumConstants.selectedProductId)){
                                    String offerToken=productDetails.getSubscriptionOfferDetails().get(1).getOfferToken();
                                    ImmutableList productList2= ImmutableList.of(
                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                    .setProductDetails(productDetails)
                                                    .setOfferToken(offerToken)
                                                    .build());
                                    BillingFlowParams billingFlowParams=BillingFlowParams.newBuilder()
                                            .setProductDetailsParamsList(productList2)
                                            .build();
                                    billingClient.launchBillingFlow(Fenratec_Premium_Activity.this,billingFlowParams);
                                }
                            }
                        }
                );
            }
        });
    }

    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, @Nullable List<Purchase> list) {
        // OK with a list sends every purchase to handlePurchase, while OK with a null list falls
        // through to the final else and clears the flag. A user cancel clears the flag, and
        // ITEM_ALREADY_OWNED sets it without looking at any purchase. Any other code, such as a
        // service error, also clears it.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                  handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            premiumStore.putBoolean(PremiumConstants.premiumKey,false);
        } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            premiumStore.putBoolean(PremiumConstants.premiumKey,true);
        }
        else {
            premiumStore.putBoolean(PremiumConstants.premiumKey,false);
        }
    }
    /**
     * Only the PURCHASED state changes anything; a PENDING purchase leaves the flag as it was
     * until a later update arrives. An unacknowledged purchase sets the flag only when the
     * asynchronous acknowledgement returns OK, so the previous value stays until then.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(acknowledgeParams, (AcknowledgePurchaseResponseListener) billingResult -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        premiumStore.putBoolean(PremiumConstants.premiumKey, true);
                    } else {
                        premiumStore.putBoolean(PremiumConstants.premiumKey, false);
                    }
                });
            } else {
                // Purchases that are already acknowledged are judged by their first product id,
                // the same way as in querySubscriptions.
                if(purchase.getProducts().get(0).contains(PremiumConstants.monthlyProductId) || purchase.getProducts().get(0).contains(PremiumConstants.yearlyProductId)){
                    premiumStore.putBoolean(PremiumConstants.premiumKey,true);}
                else {
                    premiumStore.putBoolean(PremiumConstants.premiumKey,false);
                }
            }
        }
    }
}
