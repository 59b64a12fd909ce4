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

import billing.AcknowledgePurchaseParams;
import billing.BillingClientStateListener;
import billing.PurchaseResponseListener;
import billing.PurchasesUpdatedListener;
import billing.QueryPurchasesParams;
import collect.ReadOnlyList;
import fenratec.findlocation.onnumb.montage.llc.R;
import utils.PremiumConstants;
import utils.PremiumStore;

@SuppressLint("NewApi")
public class Fenratec_Premium_Activity extends AppCompatActivity implements billing.PurchasesUpdatedListener {
    ImageView closeButton,monthlyButton,yearlyButton,subscriptionButton;
    TextView termsText;
    PremiumStore premiumStore;
    private BillingClient billingClient;
       private void initBilling(){
        billingClient=BillingClient.c(Fenratec_Premium_Activity.this)
                .b()
                .c((PurchasesUpdatedListener) Fenratec_Premium_Activity.this)
                .a();

        billingClient.f(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {

                billingResult.b();
            }
        });
        querySubscriptions();
    }
    private void querySubscriptions() {
        billingClient.e(QueryPurchasesParams.newBuilder().setProductType("subs").build(), (billingResult, list) -> {

            if (list != null && !list.isEmpty()) {
                for (Purchase purchase : list) {
                    if(purchase.c().get(0).contains(PremiumConstants.monthlyProductId) || purchase.c().get(0).contains(PremiumConstants.yearlyProductId)){
                        premiumStore.saveBoolean(PremiumConstants.premiumKey,true);}
                    else {
                        premiumStore.saveBoolean(PremiumConstants.premiumKey,false);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);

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

        if (PremiumConstants.selectedSubscription==PremiumConstants.monthlyProductId) {
            monthlyButton.setImageResource(R.drawable.ic_monthly_pressed);
            yearlyButton.setImageResource(R.drawable.ic_annual_unpressed);
        } else if(PremiumConstants.selectedSubscription==PremiumConstants.yearlyProductId) {
            monthlyButton.setImageResource(R.drawable.ic_monthly_unpressed);
            yearlyButton.setImageResource(R.drawable.ic_annual_pressed);
        }
        monthlyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PremiumConstants.selectedSubscription=PremiumConstants.monthlyProductId;
                monthlyButton.setImageResource(R.drawable.ic_monthly_pressed);
                yearlyButton.setImageResource(R.drawable.ic_annual_unpressed);
            }
        });
        yearlyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PremiumConstants.selectedSubscription=PremiumConstants.yearlyProductId;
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
        spannableString.setSpan(clickableSpan, 26, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsText.setText(spannableString);
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setHighlightColor(Color.TRANSPARENT);
        subscriptionButton=findViewById(R.id.img_subscription);
        subscriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadOnlyList productList = ReadOnlyList.pair(
                        QueryProductDetailsParams.Product.a()
                                .b(PremiumConstants.monthlyProductId)
                                .c("subs")
                                .a(),
                        QueryProductDetailsParams.Product.a()
                                .b(PremiumConstants.yearlyProductId)
                                .c("subs")
                                .a());

                QueryProductDetailsParams queryProductDetailsParams =
                        QueryProductDetailsParams.a()
                                .b(productList)
                                .a();

                billingClient.d(queryProductDetailsParams,
                        (billingResult, productDetailsList) -> {
                            // Process the result.

                            for(ProductDetails productDetails : productDetailsList){
                                System.out.println("Product Detail>>>>"+productDetails.b());
                                if(productDetails.b().equals(PremiumConstants.selectedSubscription)){
                                    String offerToken=productDetails.d().get(0).a();
                                    ReadOnlyList productList2= ReadOnlyList.single(
                                            BillingFlowParams.ProductDetailsParams.a()
                                                    .c(productDetails)
                                                    .b(offerToken)
                                                    .a());
                                    BillingFlowParams billingFlowParams=BillingFlowParams.a()
                                            .b(productList2)
                                            .a();
                                    billingClient.b(Fenratec_Premium_Activity.this,billingFlowParams);
                                }
                                if(productDetails.b().equals(PremiumConstants.selectedSubscription)){
                                    String offerToken=productDetails.d().get(1).a();
                                    ReadOnlyList productList2= ReadOnlyList.single(
                                            BillingFlowParams.ProductDetailsParams.a()
                                                    .c(productDetails)
                                                    .b(offerToken)
                                                    .a());
                                    BillingFlowParams billingFlowParams=BillingFlowParams.a()
                                            .b(productList2)
                                            .a();
                                    billingClient.b(Fenratec_Premium_Activity.this,billingFlowParams);
                                }
                            }
                        }
                );
            }
        });
    }

    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, @Nullable List<Purchase> list) {
        if (billingResult.b() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                  handlePurchase(purchase);
            }
        } else if (billingResult.b() == BillingClient.BillingResponseCode.USER_CANCELED) {
            premiumStore.saveBoolean(PremiumConstants.premiumKey,false);
        } else if(billingResult.b() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            premiumStore.saveBoolean(PremiumConstants.premiumKey,true);
        }
        else {
            premiumStore.saveBoolean(PremiumConstants.premiumKey,false);
        }
    }
    private void handlePurchase(Purchase purchase) {
        if (purchase.d() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.g()) {
                AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.e())
                        .build();
                billingClient.a(acknowledgeParams, (PurchaseResponseListener) billingResult -> {
                    if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                        premiumStore.saveBoolean(PremiumConstants.premiumKey, true);
                    } else {
                        premiumStore.saveBoolean(PremiumConstants.premiumKey, false);
                    }
                });
            } else {
                if(purchase.c().get(0).contains(PremiumConstants.monthlyProductId) || purchase.c().get(0).contains(PremiumConstants.yearlyProductId)){
                    premiumStore.saveBoolean(PremiumConstants.premiumKey,true);}
                else {
                    premiumStore.saveBoolean(PremiumConstants.premiumKey,false);
                }
            }
        }
    }
}
