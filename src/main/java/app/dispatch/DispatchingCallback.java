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
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;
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
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;
import com.bradania.android.sdk.Workers.AkamaiWorker;
import com.bradania.android.sdk.Workers.BackupWorker;
import com.bradania.android.sdk.Workers.ConfigWorker;
import com.bradania.android.sdk.Workers.PassiveWorker;
import app.ui.tools.HomeFragment;
import app.ui.tools.PasswordGeneratorFragment;
import app.ui.tools.PrivateBrowserFragment;
import navigation.ItemSelectedListener;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.ScanForDeviceActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.ScanDeviceUiUpdater;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.LocationPermissionCallback2;
import wifitools.PermissionPrompts;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.MainActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.WifiScannerActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.LocationPermissionCallback;
import app.wifi.PermissionHelper;
import android.content.ClipData;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import callbacks.DroppedEventsReader;
import cct.BackendRequest;
import cct.BackendResponse;
import cct.CctBackend;
import cctmodel.ServerResponse;
import clock.TimeSource;
import compat.CompatHolder;
import inputmethod.InputContentInfoImpl;
import logging.TransportLog;
import metrics.MetricsSnapshot;
import persistence.CleanupFunction;
import persistence.EventStorage;
import persistence.LocalEventStore;
import persistence.MetadataEntry;
import persistence.MetricsStorage;
import persistence.StoreFunction;
import persistence.StoreOperation;
import runtime.DeliveryContext;
import scheduling.ContextScheduling;
import scheduling.EventUploader;
import scheduling.UploadScheduler;
import synchronization.CriticalSection;
import tasks.Task;
import tasks.TaskCompletionHandler;
import tasks.TaskSuccessHandler;
import transport.PayloadEncoding;
import viewcompat.ContentInfoBuilderImpl;
import viewcompat.IndexedCallback;
import viewcompat.ViewContentCompat;
import metrics.MacAddressQuery;

/**
 * One object serves several unrelated callback interfaces. `kind` picks the branch inside methods
 * that handle more than one case, and `target` is cast to whatever that branch expects. A
 * kind/target pair that don't match fails with a ClassCastException only when the callback fires.
 */
public final class DispatchingCallback implements CriticalSection, StoreFunction, TaskSuccessHandler, TaskCompletionHandler, CallbackToFutureAdapter.Resolver, ActivityResultCallback, ItemSelectedListener, SkuDetailsCallback {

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
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "item");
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
        Intrinsics.checkNotNullParameter(proActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.code == 0) {
            Intrinsics.checkNotNull(skuDetailsList);
            // Only element 0 is used. Any extra SKUs in the response are ignored, so exactly one
            // SKU reaches the flow.
            if (skuDetailsList.size() > 0) {
                BillingConnection client = proActivity.billingClient;
                Intrinsics.checkNotNull(client);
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
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 17: {
                QrCodeActivity qrCodeActivity = (QrCodeActivity) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(qrCodeActivity, "this$0");
                // Anything but RESULT_OK, or no data intent, ends in the "No image selected" toast.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    Intent intent = activityResult.data;
                    if (intent != null) {
                        try {
                            Uri data = intent.getData();
                            InputStream openInputStream = data != null ? qrCodeActivity.getContentResolver().openInputStream(data) : null;
                            if (openInputStream != null) {
                                Bitmap bitmap = BitmapFactory.decodeStream(openInputStream);
                                if (bitmap == null) {
                                    Toast.makeText(qrCodeActivity.getApplicationContext(), "Nothing Found", Toast.LENGTH_SHORT).show();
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
                                    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                                    qrCodeActivity.onCodeDecoded(text);
                                } catch (NotFoundError e) {
                                    Toast.makeText(qrCodeActivity.getApplicationContext(), "Nothing Found", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                } catch (ChecksumError | NullPointerException e) {
                                    Toast.makeText(qrCodeActivity.getApplicationContext(), "Something weird happen, i was probably tired to solve this issue", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                } catch (FormatError e) {
                                    Toast.makeText(qrCodeActivity.getApplicationContext(), "Wrong Barcode/QR format", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }
                            return;
                        } catch (FileNotFoundException e) {
                            Toast.makeText(qrCodeActivity.getApplicationContext(), "File not found", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                            return;
                        }
                    }
                }
                Toast.makeText(qrCodeActivity.getApplicationContext(), "No image selected", Toast.LENGTH_SHORT).show();
                return;
            }
            case 18: {
                ScanForDeviceActivity scanForDeviceActivity = (ScanForDeviceActivity) this.target;
                Boolean granted = (Boolean) obj;
                Intrinsics.checkNotNullParameter(scanForDeviceActivity, "this$0");
                Intrinsics.checkNotNull(granted);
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
                Intrinsics.checkNotNullParameter(wifiScannerActivity, "this$0");
                Intrinsics.checkNotNull(granted);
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

    @Override
    public final Object apply(Object obj) {
        try {
            switch (kind) {
                case 2: {
                    CctBackend backend = (CctBackend) target;
                    BackendRequest request = (BackendRequest) obj;
                    URL url = request.url;
                    String requestTag = TransportLog.tag("CctTransportBackend");
                    if (Log.isLoggable(requestTag, 4)) {
                        Log.i(requestTag, String.format("Making request to: %s", url));
                    }
                    // Redirects are not followed. A 301, 302 or 307 is returned with its Location
                    // URL so the caller can decide.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    // Connect timeout is fixed at 30 s. The read timeout comes from the backend.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                    // The body is always gzip-compressed JSON, matching the GZIP stream below.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    try {
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                backend.dataEncoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
                            } catch (Throwable th) {
                                try {
                                    gzipOutputStream.close();
                                } catch (Throwable closeError) {
                                    th.addSuppressed(closeError);
                                }
                                throw th;
                            }
                            gzipOutputStream.close();
                        } catch (Throwable th) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable closeError) {
                                    th.addSuppressed(closeError);
                                }
                            }
                            throw th;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException connectError) {
                        TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", connectError);
                        return new BackendResponse(500, null, 0L);
                    } catch (EncodingException | IOException encodeError) {
                        TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", encodeError);
                        return new BackendResponse(400, null, 0L);
                    }
                    int responseCode = httpURLConnection.getResponseCode();
                    Integer statusCode = responseCode;
                    String statusTag = TransportLog.tag("CctTransportBackend");
                    if (Log.isLoggable(statusTag, 4)) {
                        Log.i(statusTag, String.format("Status Code: %d", statusCode));
                    }
                    TransportLog.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        // Any non-redirect, non-200 status returns at once with no next-request
                        // delay.
                        if (responseCode != 200) {
                            return new BackendResponse(responseCode, null, 0L);
                        }
                        BackendResponse response;
                        try (InputStream inputStream = httpURLConnection.getInputStream()) {
                            InputStream bodyStream;
                            // The body is decompressed only when the server says gzip. Any other
                            // encoding is read as-is.
                            if ("gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))) {
                                bodyStream = new GZIPInputStream(inputStream);
                            } else {
                                bodyStream = inputStream;
                            }
                            try {
                                // Only nextRequestMillis is kept from the parsed body.
                                long nextRequestMillis = ServerResponse.parse(new BufferedReader(new InputStreamReader(bodyStream))).nextRequestMillis;
                                response = new BackendResponse(responseCode, null, nextRequestMillis);
                            } catch (Throwable th) {
                                if (bodyStream != null) {
                                    try {
                                        bodyStream.close();
                                    } catch (Throwable closeError) {
                                        th.addSuppressed(closeError);
                                    }
                                }
                                throw th;
                            }
                            if (bodyStream != null) {
                                bodyStream.close();
                            }
                        }
                        return response;
                    }
                    String headerField = httpURLConnection.getHeaderField("Location");
                    // A missing Location header makes new URL throw. That failure leaves through
                    // rethrowUnchecked.
                    return new BackendResponse(responseCode, new URL(headerField), 0L);
                }
                default: {
                    Map map = (Map) target;
                    Cursor cursor = (Cursor) obj;
                    // static read kept from the original, forces class initialisation
                    PayloadEncoding defaultEncoding = LocalEventStore.defaultEncoding;
                    // Column 0 is the context id, and columns 1 and 2 are passed to MetadataEntry.
                    // Rows for the same id share one set, created on first sight.
                    while (cursor.moveToNext()) {
                        long contextId = cursor.getLong(0);
                        Set set = (Set) map.get(Long.valueOf(contextId));
                        if (set == null) {
                            set = new HashSet();
                            map.put(Long.valueOf(contextId), set);
                        }
                        set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 13:
                return AkamaiWorker.attachCompleter((AkamaiWorker) this.target, completer);
            case 14:
                return BackupWorker.attachCompleter((BackupWorker) this.target, completer);
            case 15:
                return ConfigWorker.attachCompleter((ConfigWorker) this.target, completer);
            default:
                return PassiveWorker.attachCompleter((PassiveWorker) this.target, completer);
        }
    }

    @Override
    public final Task onFetchConfig(Object container) {
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) container);
    }

    /**
     * Adapts an input-method commit into a receive-content call on the view held in target. It
     * returns true only when the view consumed everything, i.e. performReceiveContent left
     * nothing.
     */
    public final boolean commitContent(CompatHolder inputContent, int flags, Bundle bundle) {
        Bundle extras;
        View view = (View) this.target;
        // Flag bit 1 asks for read permission on the content URI, on API 25 and up. If the grant
        // fails the commit is refused rather than delivered without access.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                ((InputContentInfoImpl) inputContent.impl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContentInfoImpl) inputContent.impl).getInputContentInfo();
            if (bundle == null) {
                extras = new Bundle();
            } else {
                extras = new Bundle(bundle);
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            bundle = extras;
        }
        ClipData clipData = new ClipData(((InputContentInfoImpl) inputContent.impl).getDescription(), new ClipData.Item(((InputContentInfoImpl) inputContent.impl).getContentUri()));
        // Source value 2 is passed to CompatHolder along with the clip.
        CompatHolder payload = new CompatHolder(clipData, 2);
        Uri linkUri = ((InputContentInfoImpl) inputContent.impl).getLinkUri();
        ((ContentInfoBuilderImpl) payload.impl).setLinkUri(linkUri);
        ((ContentInfoBuilderImpl) payload.impl).setExtras(bundle);
        return ViewContentCompat.performReceiveContent(view, ((ContentInfoBuilderImpl) payload.impl).build()) == null;
    }

    @Override
    public final Object applyConfig(Task task) {
        return FirebaseRemoteConfig.h((Task) this.target, task);
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 3: {
                LocalEventStore store = (LocalEventStore) (EventStorage) this.target;
                // Events older than the configured max age are removed. With now = 1,000,000 ms
                // and maxAgeMillis = 600,000, the cutoff is 400,000. The return value is the
                // Integer from the cleanup.
                long cutoff = ((TimeSource) store.clock).now() - store.config.maxAgeMillis;
                return ((Integer) store.inTransaction(new CleanupFunction(store, cutoff))).intValue();
            }
            case 4: {
                LocalEventStore store = (LocalEventStore) ((EventUploader) this.target).metricsStore;
                store.inTransaction(new StoreOperation(store, 0));
                return null;
            }
            case 5: {
                LocalEventStore store = (LocalEventStore) (MetricsStorage) this.target;
                // static read kept from the original, forces class initialisation
                MacAddressQuery macAddressQuery = new MacAddressQuery();
                HashMap hashMap = new HashMap();
                SQLiteDatabase database = store.getDatabase();
                // The read runs inside a transaction. endTransaction in finally rolls back if
                // reading throws, so no partial state is committed.
                database.beginTransaction();
                MetricsSnapshot snapshot;
                try {
                    snapshot = (MetricsSnapshot) LocalEventStore.withCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new DroppedEventsReader(store, hashMap, macAddressQuery, 5));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return snapshot;
            }
            default: {
                ContextScheduling scheduling = (ContextScheduling) this.target;
                LocalEventStore store = (LocalEventStore) scheduling.eventStore;
                // Every delivery context returned by the store is scheduled with attempt number 1.
                // The false flag is passed unchanged to the scheduler.
                for (DeliveryContext deliveryContext : (Iterable<DeliveryContext>) store.inTransaction(new IndexedCallback(9))) {
                    ((UploadScheduler) scheduling.scheduler).schedule(deliveryContext, 1, false);
                }
                return null;
            }
        }
    }


    /**
     * Throws any Throwable, checked or not, without declaring it. The return type only lets
     * callers write "throw"; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
