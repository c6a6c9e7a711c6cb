/*
 * Sells the one-time pro upgrade through Google Play Billing and shows two swipeable introduction
 * pages with a dot indicator. onCreate builds the pages and dots, then connects the BillingClient.
 * Once setup succeeds, the product "chinesephrases_pro_version" is queried, its price is shown and
 * the loading dialog is dismissed. The purchase button sets purchaseRequested, and the next
 * successful query with that flag launches the billing flow and clears it. Results arrive in
 * purchasesListener, which acknowledges purchased items and marks membership through sp; lost
 * connections are retried after one second.
 */
package com.taltanix.chinesephrases.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;
import com.taltanix.chinesephrases.R;

import java.util.ArrayList;
import java.util.List;

public class ProVersionActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private static final String TAG = "ProVersionActivity";
    public RelativeLayout backLayout;
    public ViewPager viewPager;
    public PageAdapter pageAdapter;
    public LinearLayout pageDotsLayout;
    public TextView priceText;
    /**
     * Index of the dot that is currently enabled; onPageSelected disables it before enabling the
     * new one.
     */
    public int currentPage = 0;
    /**
     * Filled by addPageDots with one view per entry in pageLayoutIds, and served by PageAdapter by
     * position.
     */
    public List<View> pageViews = new ArrayList<>();
    public int[] pageLayoutIds = {
            R.layout.view_pro_version_introduction_page1,
            R.layout.view_pro_version_introduction_page2,
    };
    /**
     * Set to true when billing setup reports OK. The purchase button then queries product details
     * directly instead of starting a new connection.
     */
    public boolean purchased = false;
    /**
     * Set by the purchase button and cleared after launchBillingFlow. This lets the automatic
     * query after setup show the price without starting a purchase.
     */
    public boolean purchaseRequested = false;
    public BillingClient billingClient;
    public PurchasesUpdatedListener purchasesListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult,
                                      @Nullable List<Purchase> list) {
            Log.e(TAG, billingResult.toString());
            // ITEM_ALREADY_OWNED grants membership at once. USER_CANCELED only shows a toast. OK
            // grants membership when at least one purchase in the list is PURCHASED. Every other
            // code shows the failure toast.
            switch (billingResult.getResponseCode()) {
                case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                    sp.setMember(true);
                    Toast toast = Toast.makeText(ProVersionActivity.this, R.string.purchases_updao_msg, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    break;
                case BillingClient.BillingResponseCode.USER_CANCELED:
                    Toast toast1 = Toast.makeText(ProVersionActivity.this, R.string.app_rating_later, Toast.LENGTH_SHORT);
                    toast1.setGravity(Gravity.CENTER, 0, 0);
                    toast1.show();
                    break;
                case BillingClient.BillingResponseCode.OK:
                    boolean purchaseCompleted = false;
                    // A null list, or one holding only pending purchases, leaves purchaseCompleted
                    // false. Membership and the thanks toast then wait for a later update.
                    if (list != null) {
                        for (Purchase purchase : list) {
                            Log.e(TAG, "onPurchasesUpdated BillingResponseCode.OK:" + purchase.getPurchaseState());
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                // An acknowledgment is requested for each purchased item, and
                                // acknowledgeListener sets membership again when it succeeds.
                                acknowledgePurchase(purchase.getPurchaseToken());
                                purchaseCompleted = true;
                            }
                        }
                    }

                    if (purchaseCompleted) {
                        sp.setMember(true);
                        Toast toast3 = Toast.makeText(ProVersionActivity.this, R.string.purchases_thanks, Toast.LENGTH_SHORT);
                        toast3.setGravity(Gravity.CENTER, 0, 0);
                        toast3.show();
                    }
                    break;
                default:
                    Toast toast4 = Toast.makeText(ProVersionActivity.this, R.string.purchases_failed, Toast.LENGTH_SHORT);
                    toast4.setGravity(Gravity.CENTER, 0, 0);
                    toast4.show();
                    break;
            }
        }
    };

    public AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        sp.setMember(true);
                    }
                    Log.e(TAG, "onAcknowledgePurchaseResponse:核销回调" + billingResult);
                }
            };

    /**
     * Bound to the current thread's looper, falling back to the main looper when that thread has
     * none; retryRunnable is posted here.
     */
    public Handler handler = new Handler(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());

    public Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // Reconnects only if the client is still disconnected, so a connection already started
            // in the meantime, for example by the purchase button, is not started twice.
            if(billingClient.getConnectionState() == BillingClient.ConnectionState.DISCONNECTED){
                billingClient.startConnection(billingStateListener);
            }
        }
    };

    public BillingClientStateListener billingStateListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
            // Any other setup result leaves purchased false and the loading dialog open; the next
            // button tap then starts a new connection.
            if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                Log.i(TAG, "BillingClient.BillingResponseCode.OK");
                purchased = true;
                queryProductDetails();
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
            // Schedules a single reconnect one second later; each further disconnect schedules
            // another.
            handler.postDelayed(retryRunnable, 1000);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_version);
        backLayout = (RelativeLayout) findViewById(R.id.backLayout);
        backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        priceText = (TextView) findViewById(R.id.priceText);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pageDotsLayout = (LinearLayout) findViewById(R.id.pageDotsLayout);

        // Configure the action bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // addPageDots must run before setupPager, because it fills the pageViews the adapter
        // counts, and before dot 0 is enabled below.
        addPageDots();
        setupPager();

        pageDotsLayout.getChildAt(0).setEnabled(true);
        viewPager.addOnPageChangeListener(this);
        setupExtras();
        setTitle(R.string.upgrade_to_pro_version);


        setupPurchaseButton();

        // The loading dialog is dismissed only in queryProductDetails, once a product comes back.
        loadingDialog.show();
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.setListener(purchasesListener);
        // Pending purchases are allowed; onPurchasesUpdated acts on them only once they reach
        // PURCHASED.
        builder.enablePendingPurchases();
        billingClient = builder.build();
        billingClient.startConnection(billingStateListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Moving from page 0 to page 1 turns dot 0 off and dot 1 on, so exactly one dot stays
        // enabled.
        pageDotsLayout.getChildAt(currentPage).setEnabled(false);
        pageDotsLayout.getChildAt(position).setEnabled(true);
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void acknowledgePurchase(String purchaseToken) {
        if (billingClient != null) {
            // A token is acknowledged only while the client is ready; otherwise nothing is sent
            // and nothing is retried here.
            if (billingClient.isReady()) {
                AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
                builder.setPurchaseToken(purchaseToken);
                AcknowledgePurchaseParams params = builder.build();
                billingClient.acknowledgePurchase(
                        params, acknowledgeListener);
            }
        }
    }

    /**
     * Serves the prebuilt pageViews rather than inflating per position. instantiateItem adds the
     * stored view and returns it as the page key, and isViewFromObject compares that key by
     * identity.
     */
    public class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

    }

    public final void addPageDots() {
        for (int id : pageLayoutIds) {
            View view = LayoutInflater.from(this).inflate(id, null);
            pageViews.add(view);

            View dotView = new View(this);
            dotView.setBackgroundResource(R.drawable.sel_pager_dot);
            dotView.setEnabled(false);
            // Dot size and margin are raw pixel values: 18 by 18, with 15 on the left.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(18, 18);
            param.leftMargin = 15;

            pageDotsLayout.addView(dotView, param);
        }
    }

    public final void setupPager() {
        pageAdapter = new PageAdapter();
        viewPager.setAdapter(pageAdapter);
    }

    public final void setupExtras() {

    }

    public final void setupPurchaseButton() {
        View purchaseBtnView= findViewById(R.id.purchaseBtn);
        purchaseBtnView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("HandlerLeak")
            @Override
            public void onClick(View v) {
                Log.e(TAG, "purchaseBtnView onClick");
                purchaseRequested = true;
                // If setup has already succeeded, the product is queried again to launch the flow.
                // Otherwise a new connection is started, and its onBillingSetupFinished runs the
                // query, which then sees purchaseRequested.
                if (purchased) {
                    queryProductDetails();
                } else {
                    billingClient.startConnection(billingStateListener);
                }
            }
        });
    }

    public final void queryProductDetails() {
        QueryProductDetailsParams.Builder productDetailsQuery = QueryProductDetailsParams.newBuilder();
        QueryProductDetailsParams.Product.Builder productDetails = QueryProductDetailsParams.Product.newBuilder();
        // 设置参数
        productDetails.setProductId("chinesephrases_pro_version");
        productDetails.setProductType(BillingClient.ProductType.INAPP);
        // 添加配置项
        productDetailsQuery.setProductList(ImmutableList.of(productDetails.build()));
        QueryProductDetailsParams queryParams = productDetailsQuery.build();
        // 获取详情
        billingClient.queryProductDetailsAsync(queryParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                // An error code or a null list is only logged, which leaves the loading dialog
                // open.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                    // 遍历输出查询到的商品信息
                    for (ProductDetails productDetails : list) {
                        Log.d("ProductDetails", "Product ID: " + productDetails.getProductId());
                        Log.d("ProductDetails", "Title: " + productDetails.getTitle());
                        Log.d("ProductDetails", "Description: " + productDetails.getDescription());
                    }
                    Log.e(TAG, billingResult.toString());
                    if (list.size() > 0) {
                        Log.e(TAG, list.get(0).toString());
                        // Only the first returned product is used, and its one-time offer price is
                        // shown because the query asks for an INAPP product.
                        priceText.setText(list.get(0).getOneTimePurchaseOfferDetails().getFormattedPrice());
                        loadingDialog.dismiss();
                        if (purchaseRequested) {
                            // Create a ProductDetailsParams list with the product details
                            ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                                    ImmutableList.of(
                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                    .setProductDetails(list.get(0))
                                                    .build()
                                    );
                            // Create a flow data
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(productDetailsParamsList)
                                    .build();

                            // The flow result code is only logged; the actual purchase outcome
                            // arrives in purchasesListener.
                            BillingResult responseCode = billingClient.launchBillingFlow(ProVersionActivity.this, flowParams);
                            Log.e(TAG, "launchBillingFlowResult:" + responseCode.getResponseCode());
                            purchaseRequested = false;
                        }
                    }
                } else {
                    Log.e("BillingError", "Error code: " + billingResult.getResponseCode());
                }
            }
        });
    }
}
