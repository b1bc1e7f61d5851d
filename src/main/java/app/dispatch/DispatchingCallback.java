package app.dispatch;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Hashtable;
import activityresult.ResultCallback;
import activityresult.ResultData;
import barcode.BarcodeReader;
import barcode.ChecksumError;
import barcode.DecodeHint;
import barcode.FormatError;
import barcode.NotFoundError;
import barcode.PixelSource;
import binarize.ThresholdBinarizer;
import imaging.BinaryImage;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.QrCodeActivity;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.ads.ff0;
import com.google.android.gms.internal.play_billing.d_2;
import com.google.android.gms.internal.play_billing.f_2;
import com.google.android.gms.internal.play_billing.i2_2;
import com.google.android.gms.internal.play_billing.j_2;
import com.google.android.gms.internal.play_billing.q_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import billing.BillingConnection;
import billing.BillingStatus;
import billing.BillingStatuses;
import billing.BuyIntentCall;
import billing.ExtraParamsBuyIntentCall;
import billing.FlowParams;
import billing.FlowParamsBuilder;
import billing.support.LoggingPayloads;
import billing.PendingPurchaseOptions;
import billing.PurchasesListener;
import billing.SkuDetailsCallback;
import billing.SubscriptionUpdateBuilder;
import subscriptions.SubscriptionUpdate;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.ProActivity;
import android.view.MenuItem;
import androidx.fragment.app.Fragment;
import checks.NullChecks;
import app.ui.tools.HomeFragment;
import app.ui.tools.PasswordGeneratorFragment;
import app.ui.tools.PrivateBrowserFragment;
import navigation.ItemSelectedListener;
import activityresult.ResultCallback;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.ScanForDeviceActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.ScanDeviceUiUpdater;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.LocationPermissionCallback2;
import wifitools.PermissionPrompts;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.MainActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.WifiScannerActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.LocationPermissionCallback;
import app.wifi.PermissionHelper;

/**
 * One object serves several unrelated callback interfaces. `kind` picks the branch inside methods
 * that handle more than one case, and `target` is cast to whatever that branch expects. A
 * kind/target pair that don't match fails with a ClassCastException only when the callback fires.
 */
public final class DispatchingCallback implements ResultCallback, ItemSelectedListener, SkuDetailsCallback {

    public final int kind;
    public final Object target;

    /**
     * Nothing checks `kind` or `target` here. A bad pairing surfaces later, at the cast in
     * whichever callback runs.
     */
    public DispatchingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity mainActivity = (MainActivity) this.target;
        int initMarker = MainActivity.stable;
        NullChecks.checkNotNullParameter(mainActivity, "this$0");
        NullChecks.checkNotNullParameter(menuItem, "item");
        // Each known item replaces the shown fragment. The method returns true for every item,
        // including unknown ids, which leave the screen unchanged.
        int itemId = menuItem.getItemId();
        Fragment fragment = null;
        if (itemId == R.id.menu_home) {
            fragment = new HomeFragment();
        } else if (itemId == R.id.menu_privateBrowser) {
            fragment = new PrivateBrowserFragment();
        } else if (itemId == R.id.menu_passwordGenerator) {
            fragment = new PasswordGeneratorFragment();
        }
        if (fragment != null) {
            mainActivity.showFragment(fragment);
            return true;
        }
        return true;
    }

    @Override
    public final void onSkuDetailsResponse(BillingStatus billingResult, ArrayList skuDetailsList) {
        ProActivity proActivity = (ProActivity) target;
        // static read kept from the original, forces class initialisation
        int initMarker = ProActivity.stable;
        NullChecks.checkNotNullParameter(proActivity, "this$0");
        NullChecks.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.code == 0) {
            NullChecks.checkNotNull(skuDetailsList);
            // Only element 0 is used. Any extra SKUs in the response are ignored, so exactly one
            // SKU reaches the flow.
            if (skuDetailsList.size() > 0) {
                BillingConnection client = proActivity.billingClient;
                NullChecks.checkNotNull(client);
                FlowParamsBuilder builder = new FlowParamsBuilder(0);
                SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(0);
                ArrayList requestedSkus = new ArrayList();
                requestedSkus.add(skuDetails);
                builder.skuDetails = requestedSkus;
                boolean hasSkus = !requestedSkus.isEmpty();
                List productParams = (List) builder.productDetailsParams;
                boolean hasProductParams = (productParams == null || productParams.isEmpty()) ? false : true;
                // The builder must hold either SkuDetails or ProductDetailsParams, never both and
                // never neither. Because one SKU was just added, only the "both" rule can trip
                // here.
                if (!hasSkus && !hasProductParams) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                if (hasSkus && hasProductParams) {
                    throw new IllegalArgumentException("Set SkuDetails or ProductDetailsParams, not both.");
                }
                if (!hasSkus) {
                    ff0.v(((List) builder.productDetailsParams).get(0));
                    if (((List) builder.productDetailsParams).size() > 0) {
                        ff0.v(((List) builder.productDetailsParams).get(0));
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                    throw null;
                }
                if (((ArrayList) builder.skuDetails).contains(null)) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
                // These checks run only with more than one SKU. A single SKU skips them.
                if (((ArrayList) builder.skuDetails).size() > 1) {
                    SkuDetails firstDetails = (SkuDetails) ((ArrayList) builder.skuDetails).get(0);
                    String firstType = firstDetails.a();
                    ArrayList typeCheckList = (ArrayList) builder.skuDetails;
                    int size = typeCheckList.size();
                    for (int index = 0; index < size; index++) {
                        SkuDetails otherDetails = (SkuDetails) typeCheckList.get(index);
                        // A "play_pass_subs" entry on either side is exempt from the same-type
                        // rule. Any other pair must have identical types, e.g. "subs" with "inapp"
                        // throws.
                        if (!firstType.equals("play_pass_subs") && !otherDetails.a().equals("play_pass_subs") && !firstType.equals(otherDetails.a())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String packageName = firstDetails.b.optString("packageName");
                    ArrayList packageCheckList = (ArrayList) builder.skuDetails;
                    int packageCheckSize = packageCheckList.size();
                    for (int index = 0; index < packageCheckSize; index++) {
                        SkuDetails otherDetails = (SkuDetails) packageCheckList.get(index);
                        // The package-name rule uses the same "play_pass_subs" exemption as the
                        // type rule above.
                        if (!firstType.equals("play_pass_subs") && !otherDetails.a().equals("play_pass_subs") && !packageName.equals(otherDetails.b.optString("packageName"))) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
                FlowParams flowParams = new FlowParams(0);
                boolean packageNameProvided;
                // A non-empty packageName on the first SKU marks the flow as package-scoped. This
                // later counts as an extra parameter and enables the API 15 path.
                if (hasSkus && !((SkuDetails) ((ArrayList) builder.skuDetails).get(0)).b.optString("packageName").isEmpty()) {
                    packageNameProvided = true;
                } else if (hasProductParams) {
                    ff0.v(((List) builder.productDetailsParams).get(0));
                    throw null;
                } else {
                    packageNameProvided = false;
                }
                flowParams.packageNameProvided = packageNameProvided;
                flowParams.accountId = (String) builder.accountId;
                flowParams.profileId = (String) builder.profileId;
                SubscriptionUpdateBuilder updateBuilder = (SubscriptionUpdateBuilder) builder.subscriptionUpdate;
                // TextUtils.isEmpty(null) is true, so hasOldPurchase depends only on the old
                // purchase token.
                boolean hasOldPurchase = (TextUtils.isEmpty((String) updateBuilder.oldPurchaseToken) && TextUtils.isEmpty(null)) ? false : true;
                boolean hasExternalId = !TextUtils.isEmpty((String) updateBuilder.externalTransactionId);
                // An old purchase token and an external transaction id are mutually exclusive.
                if (hasOldPurchase && hasExternalId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                // Unless the update is marked optional, one of the token or the external
                // transaction id is required.
                if (!updateBuilder.updateOptional && !hasOldPurchase && !hasExternalId) {
                    throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                }
                SubscriptionUpdate update = new SubscriptionUpdate();
                update.purchaseToken = (String) updateBuilder.oldPurchaseToken;
                update.replaceMode = updateBuilder.replaceMode;
                update.externalTransactionId = (String) updateBuilder.externalTransactionId;
                flowParams.subscriptionUpdate = update;
                ArrayList builderSkus = (ArrayList) builder.skuDetails;
                // The SKU list is copied, so later changes to the builder's list do not reach the
                // flow parameters.
                flowParams.skuDetails = builderSkus != null ? new ArrayList(builderSkus) : new ArrayList();
                flowParams.personalized = builder.personalized;
                List builderProducts = (List) builder.productDetailsParams;
                f_2 productList;
                if (builderProducts != null) {
                    productList = f_2.o(builderProducts);
                } else {
                    // static read kept from the original, forces class initialisation
                    d_2 listInit = f_2.b;
                    productList = j_2.e;
                }
                flowParams.products = productList;
                BillingStatus result;
                // Without a purchases listener the purchase result would have nowhere to go. This
                // path logs and returns, but unlike the other failures it does not call
                // reportResult.
                if (client.receiver == null || (PurchasesListener) client.receiver.purchasesListener == null) {
                    result = BillingStatuses.listenerMissing;
                    client.logEvent(LoggingPayloads.buildEventLog(12, 2, result));
                    return;
                }
                i2_2 logEntry;
                // A client that is not ready is reported as disconnected rather than retried.
                if (!client.isReady()) {
                    result = BillingStatuses.disconnected;
                    logEntry = LoggingPayloads.buildEventLog(2, 2, result);
                } else {
                    ArrayList selectedSkus = new ArrayList();
                    selectedSkus.addAll((ArrayList) flowParams.skuDetails);
                    f_2 products = (f_2) flowParams.products;
                    Iterator skuIterator = selectedSkus.iterator();
                    // firstSku is dereferenced right after this line. The flow therefore relies on
                    // selectedSkus holding at least one entry, which the SKU path above
                    // guarantees.
                    SkuDetails firstSku = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                    Iterator productIterator = products.iterator();
                    ff0.v(productIterator.hasNext() ? productIterator.next() : null);
                    String productId = firstSku.b.optString("productId");
                    String skuType = firstSku.a();
                    // Each capability check below is tested in order, and the first missing
                    // capability decides the status. The failure codes are 9, 18, 19 and 20.
                    if (skuType.equals("subs") && !client.supportsSubscriptions) {
                        q_2.e("BillingClient", "Current client doesn't support subscriptions.");
                        result = BillingStatuses.subscriptionsUnsupported;
                        logEntry = LoggingPayloads.buildEventLog(9, 2, result);
                    } else {
                        SubscriptionUpdate flowUpdate;
                        // Any non-default setting counts as an extra parameter: account id,
                        // profile id, external transaction id, replace mode, package name or
                        // personalization. Extra parameters need supportsExtraParams.
                        boolean hasExtraParams = (flowParams.accountId == null && flowParams.profileId == null
                                && (String) (flowUpdate = (SubscriptionUpdate) flowParams.subscriptionUpdate).externalTransactionId == null
                                && flowUpdate.replaceMode == 0 && !flowParams.packageNameProvided && !flowParams.personalized) ? false : true;
                        if (hasExtraParams && !client.supportsExtraParams) {
                            q_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                            result = BillingStatuses.extraParamsUnsupported;
                            logEntry = LoggingPayloads.buildEventLog(18, 2, result);
                        } else if (selectedSkus.size() > 1 && !client.supportsMultiItem) {
                            q_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                            result = BillingStatuses.multiItemUnsupported;
                            logEntry = LoggingPayloads.buildEventLog(19, 2, result);
                        } else if (!products.isEmpty() && !client.supportsProductDetails) {
                            q_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            result = BillingStatuses.productDetailsUnsupported;
                            logEntry = LoggingPayloads.buildEventLog(20, 2, result);
                        } else {
                            int failureCode;
                            failure: {
                                Activity activity = proActivity;
                                Future submittedFuture;
                                int errorCode;
                                // With extra-parameter support, everything goes through the
                                // bundle-based call. Without it, the plain call carries only
                                // product id and type, and the settings above are dropped.
                                if (client.supportsExtraParams) {
                                    boolean supportsApi9 = client.supportsApi9;
                                    boolean supportsPendingSubscriptions = client.supportsPendingSubscriptions;
                                    PendingPurchaseOptions pendingOptions = client.pendingPurchaseOptions;
                                    boolean oneTimeEnabled = pendingOptions.oneTimeEnabled;
                                    boolean prepaidEnabled = pendingOptions.prepaidEnabled;
                                    boolean alternativeBilling = client.alternativeBillingEnabled;
                                    Bundle extras = BundleUtils.bundleOf("playBillingLibraryVersion", client.libraryVersion);
                                    Object updateObject = flowParams.subscriptionUpdate;
                                    // A replace mode of 0 means none was set, so "prorationMode"
                                    // is sent only for a non-zero mode.
                                    if (((SubscriptionUpdate) updateObject).replaceMode != 0) {
                                        extras.putInt("prorationMode", ((SubscriptionUpdate) updateObject).replaceMode);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.getAccountId())) {
                                        extras.putString("accountId", flowParams.getAccountId());
                                    }
                                    if (!TextUtils.isEmpty(flowParams.profileId)) {
                                        extras.putString("obfuscatedProfileId", flowParams.profileId);
                                    }
                                    if (flowParams.personalized) {
                                        extras.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extras.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty((String) ((SubscriptionUpdate) flowParams.subscriptionUpdate).purchaseToken)) {
                                        extras.putString("oldSkuPurchaseToken", (String) ((SubscriptionUpdate) flowParams.subscriptionUpdate).purchaseToken);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extras.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty((String) ((SubscriptionUpdate) flowParams.subscriptionUpdate).externalTransactionId)) {
                                        extras.putString("originalExternalTransactionId", (String) ((SubscriptionUpdate) flowParams.subscriptionUpdate).externalTransactionId);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extras.putString("paymentsPurchaseParams", null);
                                    }
                                    // Pending purchases are requested only when the client
                                    // supports them and the options enable them. One-time
                                    // purchases and subscriptions are gated separately.
                                    if (supportsApi9 && oneTimeEnabled) {
                                        extras.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (supportsPendingSubscriptions && prepaidEnabled) {
                                        extras.putBoolean("enablePendingPurchaseForSubscriptions", true);
                                    }
                                    if (alternativeBilling) {
                                        extras.putBoolean("enableAlternativeBilling", true);
                                    }
                                    // Each per-SKU list below gets one entry per SKU, empty
                                    // strings and 0 included, so position i always matches SKU i.
                                    // A list is sent only if at least one entry is non-empty or
                                    // non-zero.
                                    if (!selectedSkus.isEmpty()) {
                                        ArrayList<String> detailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> offerIds = new ArrayList<>();
                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        Iterator skuLoop = selectedSkus.iterator();
                                        boolean hasOfferIdTokens = false;
                                        boolean hasOfferIds = false;
                                        int hasOfferTypes = 0;
                                        boolean hasDocIds = false;
                                        while (skuLoop.hasNext()) {
                                            SkuDetails sku = (SkuDetails) skuLoop.next();
                                            // skuDetailsTokens is the exception: empty tokens are
                                            // skipped, so this list can be shorter than the SKU
                                            // list.
                                            if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                                                detailsTokens.add(sku.b.optString("skuDetailsToken"));
                                            }
                                            String offerIdToken = sku.b.optString("offerIdToken");
                                            // The camel-case key is preferred. The snake-case key
                                            // is the fallback when the first is empty.
                                            if (offerIdToken.isEmpty()) {
                                                offerIdToken = sku.b.optString("offer_id_token");
                                            }
                                            String offerId = sku.b.optString("offer_id");
                                            int offerType = sku.b.optInt("offer_type");
                                            String serializedDocId = sku.b.optString("serializedDocid");
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdTokens |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferIds |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(Integer.valueOf(offerType));
                                            hasOfferTypes |= offerType != 0 ? 1 : 0;
                                            hasDocIds |= !TextUtils.isEmpty(serializedDocId);
                                            serializedDocIds.add(serializedDocId);
                                        }
                                        if (!detailsTokens.isEmpty()) {
                                            extras.putStringArrayList("skuDetailsTokens", detailsTokens);
                                        }
                                        if (hasOfferIdTokens) {
                                            extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferIds) {
                                            extras.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferTypes != 0) {
                                            extras.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        if (hasDocIds) {
                                            extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        if (selectedSkus.size() > 1) {
                                            // The first SKU travels as the main product id, so
                                            // only indices 1 and up are listed. Three SKUs give
                                            // two additional entries.
                                            ArrayList<String> additionalSkus = new ArrayList<>(selectedSkus.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(selectedSkus.size() - 1);
                                            for (int index = 1; index < selectedSkus.size(); index++) {
                                                additionalSkus.add(((SkuDetails) selectedSkus.get(index)).b.optString("productId"));
                                                additionalSkuTypes.add(((SkuDetails) selectedSkus.get(index)).a());
                                            }
                                            extras.putStringArrayList("additionalSkus", additionalSkus);
                                            extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    } else {
                                        // This branch holds when selectedSkus is empty.
                                        // SKU_OFFER_ID_TOKEN_LIST is always put here, even empty,
                                        // which makes the offer-token capability check below
                                        // apply.
                                        ArrayList<String> additionalSkus = new ArrayList<>(products.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(products.size() - 1);
                                        ArrayList<String> detailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        if (products.size() > 0) {
                                            ff0.v(products.get(0));
                                            throw null;
                                        }
                                        extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        if (!detailsTokens.isEmpty()) {
                                            extras.putStringArrayList("skuDetailsTokens", detailsTokens);
                                        }
                                        if (!serializedDocIds.isEmpty()) {
                                            extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            extras.putStringArrayList("additionalSkus", additionalSkus);
                                            extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // Offer tokens need supportsOfferTokens. Without it the flow
                                    // fails with code 21 before any call is made.
                                    if (extras.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.supportsOfferTokens) {
                                        result = BillingStatuses.offerTokenUnsupported;
                                        failureCode = 21;
                                        break failure;
                                    }
                                    boolean hasPackageName;
                                    if (!TextUtils.isEmpty(firstSku.b.optString("packageName"))) {
                                        extras.putString("skuPackageName", firstSku.b.optString("packageName"));
                                        hasPackageName = true;
                                    } else {
                                        hasPackageName = false;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extras.putString("accountName", null);
                                    }
                                    // A non-empty PROXY_PACKAGE extra on the launching activity's
                                    // intent is forwarded along with that package's version name.
                                    Intent intent = activity.getIntent();
                                    if (intent == null) {
                                        q_2.e("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                        String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                        extras.putString("proxyPackage", stringExtra);
                                        try {
                                            extras.putString("proxyPackageVersion", client.context.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException notFound) {
                                            extras.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // Picks the highest API the request needs and the client
                                    // supports. Support for product details with non-empty
                                    // products gives 17. Otherwise API 15 support plus a package
                                    // name gives 15, then API 9 support gives 9, else 6. No
                                    // product details and no package name on an API 9 client gives
                                    // 9.
                                    int apiVersion = (client.supportsProductDetails && !products.isEmpty()) ? 17 : (client.supportsApi15 && hasPackageName) ? 15 : client.supportsApi9 ? 9 : 6;
                                    submittedFuture = client.submit(new ExtraParamsBuyIntentCall(client, apiVersion, productId, skuType, flowParams, extras), 5000L, null, client.handler);
                                    // errorCode is the log code used when the call returns no
                                    // bundle: 78 for the extra-params call, 80 for the plain one.
                                    errorCode = 78;
                                } else {
                                    submittedFuture = client.submit(new BuyIntentCall(client, productId, skuType, 1), 5000L, null, client.handler);
                                    errorCode = 80;
                                }
                                try {
                                    // A null future means the call could not be submitted. It is
                                    // reported as disconnected with log code 25.
                                    if (submittedFuture == null) {
                                        result = BillingStatuses.disconnected;
                                        client.logEvent(LoggingPayloads.buildEventLog(25, 2, result));
                                        client.reportResult(result);
                                        return;
                                    }
                                    // Blocks the calling thread for up to 5000 ms. A timeout or
                                    // cancellation falls into the failure block with code 4.
                                    Bundle bundle = (Bundle) submittedFuture.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = q_2.a("BillingClient", bundle);
                                    String debugMessage = q_2.c("BillingClient", bundle);
                                    if (responseCode != 0) {
                                        q_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                        result = BillingStatuses.fromCode(responseCode, debugMessage);
                                        // Log code 23 marks a response bundle carrying an error. A
                                        // missing bundle uses the call-specific errorCode instead.
                                        client.logEvent(LoggingPayloads.buildEventLog(bundle != null ? 23 : errorCode, 2, result));
                                        client.reportResult(result);
                                        return;
                                    }
                                    // The purchase UI is started through ProxyBillingActivity,
                                    // which receives the PendingIntent as BUY_INTENT.
                                    Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                                    buyIntent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                    activity.startActivity(buyIntent);
                                } catch (TimeoutException | CancellationException timeout) {
                                    q_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", timeout);
                                    result = BillingStatuses.timedOut;
                                    failureCode = 4;
                                    break failure;
                                } catch (Exception error) {
                                    q_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", error);
                                    result = BillingStatuses.disconnected;
                                    failureCode = 5;
                                    break failure;
                                }
                                // On success nothing is logged or reported here. The outcome
                                // arrives later through the purchases listener.
                                result = BillingStatuses.ok;
                                return;
                            }
                            logEntry = LoggingPayloads.buildEventLog(failureCode, 2, result);
                        }
                    }
                }
                client.logEvent(logEntry);
                client.reportResult(result);
            }
        }
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 17: {
                QrCodeActivity qrCodeActivity = (QrCodeActivity) this.target;
                ResultData activityResult = (ResultData) obj;
                int initMarker = QrCodeActivity.INIT_MARKER;
                NullChecks.checkNotNullParameter(qrCodeActivity, "this$0");
                // -1 is Activity.RESULT_OK. Anything else, or no data intent, ends in the "No
                // image selected" toast.
                if (activityResult.resultCode == -1) {
                    Intent intent = activityResult.data;
                    if (intent != null) {
                        try {
                            Uri data = intent.getData();
                            InputStream openInputStream = data != null ? qrCodeActivity.getContentResolver().openInputStream(data) : null;
                            if (openInputStream != null) {
                                Bitmap bitmap = BitmapFactory.decodeStream(openInputStream);
                                if (bitmap == null) {
                                    Toast.makeText(qrCodeActivity.getApplicationContext(), "Nothing Found", 0).show();
                                    return;
                                }
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                // One ARGB int per pixel, e.g. 1000×800 gives 800,000 ints. A very
                                // large image can exhaust memory here.
                                int[] pixels = new int[width * height];
                                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                                PixelSource pixelSource = new PixelSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
                                BinaryImage binaryImage = new BinaryImage(new ThresholdBinarizer(pixelSource));
                                BarcodeReader reader = new BarcodeReader();
                                try {
                                    // never taken; lets the checked decoder failures be caught below
                                    if (false) {
                                        throw (ChecksumError) null;
                                    }
                                    if (false) {
                                        throw (FormatError) null;
                                    }
                                    Hashtable hashtable = new Hashtable();
                                    Boolean enabled = Boolean.TRUE;
                                    // TRY_HARDER trades speed for accuracy. PURE_BARCODE assumes
                                    // the image holds only the code, unrotated.
                                    hashtable.put(DecodeHint.TRY_HARDER, enabled);
                                    hashtable.put(DecodeHint.PURE_BARCODE, enabled);
                                    String text = reader.decode(binaryImage, hashtable).text;
                                    NullChecks.checkNotNullExpressionValue(text, "getText(...)");
                                    qrCodeActivity.onCodeDecoded(text);
                                } catch (NotFoundError e) {
                                    Toast.makeText(qrCodeActivity.getApplicationContext(), "Nothing Found", 0).show();
                                    e.printStackTrace();
                                } catch (ChecksumError | NullPointerException e) {
                                    Toast.makeText(qrCodeActivity.getApplicationContext(), "Something weird happen, i was probably tired to solve this issue", 0).show();
                                    e.printStackTrace();
                                } catch (FormatError e) {
                                    Toast.makeText(qrCodeActivity.getApplicationContext(), "Wrong Barcode/QR format", 0).show();
                                    e.printStackTrace();
                                }
                            }
                            return;
                        } catch (FileNotFoundException e) {
                            Toast.makeText(qrCodeActivity.getApplicationContext(), "File not found", 0).show();
                            e.printStackTrace();
                            return;
                        }
                    }
                }
                Toast.makeText(qrCodeActivity.getApplicationContext(), "No image selected", 0).show();
                return;
            }
            case 18: {
                ScanForDeviceActivity scanForDeviceActivity = (ScanForDeviceActivity) this.target;
                Boolean granted = (Boolean) obj;
                int initMarker = ScanForDeviceActivity.initMarker;
                NullChecks.checkNotNullParameter(scanForDeviceActivity, "this$0");
                NullChecks.checkNotNull(granted);
                // Granted starts the device scan on the UI thread. Refused shows a rationale whose
                // callback can ask again.
                if (granted.booleanValue()) {
                    scanForDeviceActivity.runOnUiThread(new ScanDeviceUiUpdater(scanForDeviceActivity, 0));
                    return;
                } else {
                    PermissionPrompts.showRationale(scanForDeviceActivity, new LocationPermissionCallback2(scanForDeviceActivity, 1));
                    return;
                }
            }
            default: {
                WifiScannerActivity wifiScannerActivity = (WifiScannerActivity) this.target;
                Boolean granted = (Boolean) obj;
                int initMarker = WifiScannerActivity.initMarker;
                NullChecks.checkNotNullParameter(wifiScannerActivity, "this$0");
                NullChecks.checkNotNull(granted);
                if (granted.booleanValue()) {
                    wifiScannerActivity.startScan();
                    return;
                } else {
                    PermissionHelper.showPermissionDialog(wifiScannerActivity, new LocationPermissionCallback(wifiScannerActivity, 1));
                    return;
                }
            }
        }
    }
}
