/*
 * Each instance acts as one of many callbacks, factories or delegates, chosen by the kind number
 * and the wrapped target object. Most interface methods ignore kind and cast target straight to
 * the type they need, so calling a method that does not fit how the instance was built throws
 * ClassCastException. onMenuItemSelected, onMenuModeChange, build and toString switch on kind. The
 * constructors either build their own target (insets builders, deques, a CallbackHolder) or wrap
 * one that is passed in. buildCacheFileName, getCacheDirectory and writeToCache work together:
 * writeToCache names a temp file with the first, places it in the directory from the second, and
 * copies the stream into it.
 */
package app.network;

import android.app.Application;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.k2_2;
import androidx.appcompat.widget.r_2;
import androidx.appcompat.widget.u3_2;

import adresult.AdResult;

import api.ApiException;

import app.ActionBarImpl;
import app.CallbackHolder;
import app.ConfigValueBuilder;

import appmodule.ApplicationModule;
import appmodule.ApplicationSupplier;
import appmodule.Supplier;

import appset.AppSetIdClient;

import boundary.BoundaryProxies;

import cache.CacheContextHolder;

import callbacks.ToolbarCallbacks;

import clock.Clock;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.ads.a9_2;
import com.google.android.gms.internal.ads.k00;
import com.google.android.gms.internal.ads.nk1;
import com.google.android.gms.internal.ads.p71;
import com.google.android.gms.internal.ads.q80;
import com.google.android.gms.internal.ads.v90;
import com.google.android.gms.internal.ads.xv;
import com.google.android.gms.internal.ads.z8_2;
import com.google.android.gms.internal.measurement.i5_2;

import connection.ConnectionFailedListener;

import connectionresult.ConnectionResult;

import core.ContentInfoCompatImpl;
import core.InsetsBuilder;
import core.InsetsBuilder29;
import core.InsetsBuilder30;
import core.InsetsBuilderBase;
import core.InsetsCompat;
import core.MenuProvider;

import factory.Factory;

import fontfile.FontFile;

import fontstyle.FontStyleExtractor;

import gmsclient.ClientCallbacks;

import handler.TaskHandler;

import inject.Provider;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import menu.CascadingPopup;
import menu.HoverRunnable;
import menu.MenuCallback;
import menu.MenuEntry;
import menu.MenuModel;
import menu.PopupInfo;

import modelloader.AssetFetcherFactory;
import modelloader.AssetUriLoader;
import modelloader.ByteArrayConverter;
import modelloader.Loader;
import modelloader.LoaderFactory;
import modelloader.MultiLoaderFactory;
import modelloader.ResourceLoader;
import modelloader.UriFetcherFactory;
import modelloader.UriLoader;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import priority.Priority;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import scheduling.ConfigValue;
import scheduling.Flag;
import scheduling.SchedulerConfigImpl;

import streamloader.StreamLoader;

import task.Continuation;
import task.Task;
import task.TaskImpl;

import tasks.Tasks;

import textview.TextViewHelper;

import threads.BackgroundThread;

import webview.WebViewFactory;

/**
 * Implements several callback and factory interfaces; {@code kind} selects the behaviour
 * and {@code target} holds the wrapped object.
 */
public final class ProviderAdapter implements k2_2, MenuCallback, FontStyleExtractor, ContentInfoCompatImpl, WebViewFactory,
        ActivityResultCallback, LoaderFactory, AssetFetcherFactory, ByteArrayConverter, UriFetcherFactory, Factory,
        TaskHandler, z8_2, p71, ConnectionFailedListener, Continuation, Supplier {

    /**
     * Set once per instance. Only onMenuItemSelected, onMenuModeChange, build and toString read
     * it; every other method relies on the runtime type of target instead.
     */
    public final int kind;
    /**
     * Its type must match what the called method casts it to, because no method checks it first.
     */
    public final Object target;

    /**
     * Builds its own target from kind alone: 9 gets an insets builder picked by SDK level, 21 gets
     * a CallbackHolder wrapping null, and 16 or any other value gets an empty ArrayDeque. For
     * example, new ProviderAdapter(5) ends up holding an ArrayDeque.
     */
    public ProviderAdapter(int kind) {
        this.kind = kind;
        if (kind != 9) {
            if (kind != 16) {
                if (kind != 21) {
                    target = new ArrayDeque<>();
                    return;
                }
                target = new CallbackHolder(null);
                return;
            }
            target = new ArrayDeque<>();
            return;
        }
        // SDK 30 and up uses InsetsBuilder30, SDK 29 uses InsetsBuilder29, and anything older uses
        // InsetsBuilderBase. This is the same choice the InsetsCompat constructor makes, but here
        // the builder starts without source insets.
        int sdk = Build.VERSION.SDK_INT;
        target = sdk >= 30 ? new InsetsBuilder30() : sdk >= 29 ? new InsetsBuilder29() : new InsetsBuilderBase();
    }

    public static String buildCacheFileName(String url, FileExtension extension, boolean isTemp) {
        StringBuilder builder = new StringBuilder("lottie_cache_").append(url.replaceAll("\\W+", ""));
        String ext = extension.extension;
        return builder.append(isTemp ? ".temp" + ext : ext).toString();
    }

    /**
     * Passes the result unchanged to the ClientCallbacks held in target.
     */
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        ((ClientCallbacks) this.target).onConnectionFailed(connectionResult);
    }

    /**
     * Returns InputStream whatever the kind, which matches convert, whose result is a
     * ByteArrayInputStream.
     */
    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    /**
     * getClip, getSource, getFlags and getWrapped expect the ContentInfo that the kind-8
     * constructor stores, and they read straight from that platform object.
     */
    @Override
    public final ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    /**
     * Uses the target both as the monitor and as the receiver of j1, so this delivery cannot run
     * at the same time as the failure path in r on the same target.
     */
    @Override
    public final void c(Object obj) {
        nk1 lock = (v90) this.target;
        AdResult adResult = (AdResult) obj;
        synchronized (lock) {
            lock.j1(new k00(9, adResult));
        }
    }

    /**
     * Delegates to the factory boundary object, then passes the returned object through
     * BoundaryProxies.castTo to get the WebViewProviderBoundaryInterface type.
     */
    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webview) {
        return (WebViewProviderBoundaryInterface) BoundaryProxies.castTo(
            WebViewProviderBoundaryInterface.class,
            ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webview)
        );
    }

    /**
     * Runs on hover over an item. First it clears every pending message on the popup handler (a
     * null token matches all of them), then it finds the hovered menu among showingMenus and
     * schedules a HoverRunnable that also carries the popup after it.
     */
    @Override
    public final void d(MenuModel menu, MenuEntry item) {
        CascadingPopup popup = (CascadingPopup) this.target;
        Handler handler = popup.handler;
        handler.removeCallbacksAndMessages(null);
        int size = popup.showingMenus.size();
        // Linear search: index becomes -1 when the menu is not showing, and then nothing is
        // scheduled. Example: with showingMenus [A, B, C], menu B gives index 1 and next C, while
        // menu C gives next null.
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((PopupInfo) popup.showingMenus.get(index)).menu) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        index++;
        PopupInfo next = index < popup.showingMenus.size() ? (PopupInfo) popup.showingMenus.get(index) : null;
        HoverRunnable runnable = new HoverRunnable(this, next, item, menu, 0);
        // Run the hover action after a short delay, tagged with the menu so it can be cancelled.
        long uptime = SystemClock.uptimeMillis() + 200L;
        // Passing the menu as the token lets i() cancel exactly this runnable with
        // removeCallbacksAndMessages(menu) when the pointer leaves.
        popup.handler.postAtTime(runnable, menu, uptime);
    }

    /**
     * Reads the billing response code from the result intent and forwards the code and the intent
     * extras to the result receiver, if there is one. It logs when the outcome is not a clean
     * success and always finishes the proxy activity at the end.
     */
    @Override
    public final void onActivityResult(Object obj) {
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.target;
        ActivityResult result = (ActivityResult) obj;
        // Works as a null check: it throws NullPointerException if target is null, before any
        // result is handled.
        proxyBillingActivityV2.getClass();
        Intent intent = result.data;
        int responseCode = com.google.android.gms.internal.play_billing.q_2.b(intent, "ProxyBillingActivityV2").b;
        ResultReceiver resultReceiver = proxyBillingActivityV2.c;
        if (resultReceiver != null) {
            // A null result intent sends null extras instead of failing.
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = result.resultCode;
        // -1 is Activity.RESULT_OK. A log entry is written if either the activity result was not
        // OK or the response code is nonzero.
        if (resultCode != -1 || responseCode != 0) {
            com.google.android.gms.internal.play_billing.q_2.e("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode);
        }
        proxyBillingActivityV2.finish();
    }

    /**
     * Continuation that rewrites failed app set ID tasks. Successful or canceled tasks, and
     * failures that are not ApiException, pass through unchanged. Status 15 becomes a timeout
     * failure, 43000 becomes an internal-error failure, and 17 or 43001–43003 retry through
     * fallbackClient. Any other status returns the original task.
     */
    @Override
    public final Object then(Task task) {
        AppSetIdClient updateCallBack = (AppSetIdClient) this.target;
        // The canceled check casts to TaskImpl, so any other Task implementation that is neither
        // successful nor canceled throws here.
        if (task.isSuccessful() || ((TaskImpl) task).canceled) {
            return task;
        }
        Exception fTaskException = task.getException();
        if (!(fTaskException instanceof ApiException)) {
            return task;
        }
        int intValue = ((ApiException) fTaskException).status.statusCode;
        switch (intValue) {
            case 15:
                return Tasks.forException(
                    new Exception(
                        "The operation to get app set ID timed out. Please try again later."
                    )
                );
            case 17:
                return updateCallBack.fallbackClient.getAppSetIdInfo();
            case 43000:
                return Tasks.forException(
                    new Exception(
                        "Failed to get app set ID due to an internal error. Please try again later."
                    )
                );
            case 43001:
            case 43002:
            case 43003:
                return updateCallBack.fallbackClient.getAppSetIdInfo();
            default:
                return task;
        }
    }

    /**
     * Delegates directly to the factory boundary object with no proxy wrapping, unlike
     * createWebView and getStatics.
     */
    @Override
    public final String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    /**
     * Builds a SchedulerConfigImpl from the provided clock plus one ConfigValue for each of
     * DEFAULT, HIGHEST and VERY_LOW. Each value has a delta, a maxAllowedDelay and a flag set.
     */
    @Override
    public final Object get() {
        Clock clock = (Clock) ((Provider) this.target).get();
        i5_2 builder = new i5_2(20);
        Priority priority = Priority.DEFAULT;
        ConfigValueBuilder defaultBuilder = new ConfigValueBuilder(20);
        // Every builder starts with an empty flag set. Only VERY_LOW replaces it later.
        Set defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        defaultBuilder.flags = defaultFlags;
        // DEFAULT uses delta 30000, thirty times HIGHEST's 1000. All three priorities share
        // maxAllowedDelay 86400000.
        defaultBuilder.delta = 30000L;
        defaultBuilder.maxAllowedDelay = 86400000L;
        ConfigValue defaultConfig = defaultBuilder.build();
        ((Map) builder.c).put(priority, defaultConfig);
        Priority highestPriority = Priority.HIGHEST;
        ConfigValueBuilder highestBuilder = new ConfigValueBuilder(20);
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        highestBuilder.flags = highestFlags;
        highestBuilder.delta = 1000L;
        highestBuilder.maxAllowedDelay = 86400000L;
        ConfigValue highestConfig = highestBuilder.build();
        ((Map) builder.c).put(highestPriority, highestConfig);
        Priority veryLowPriority = Priority.VERY_LOW;
        ConfigValueBuilder veryLowBuilder = new ConfigValueBuilder(20);
        Set veryLowFlags = Collections.emptySet();
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowBuilder.flags = veryLowFlags;
        // For VERY_LOW, delta equals maxAllowedDelay, both 86400000.
        veryLowBuilder.delta = 86400000L;
        veryLowBuilder.maxAllowedDelay = 86400000L;
        // VERY_LOW is the only priority that requires a flag: an unmodifiable one-element set
        // holding DEVICE_IDLE.
        Flag[] requiredFlags = {Flag.DEVICE_IDLE};
        Set idleFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(requiredFlags)));
        if (idleFlags == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowBuilder.flags = idleFlags;
        ConfigValue veryLowConfig = veryLowBuilder.build();
        ((Map) builder.c).put(veryLowPriority, veryLowConfig);
        // The clock is stored before the null check. A provider that returns null makes get()
        // throw NullPointerException.
        builder.b = clock;
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Passes only if Priority declares no more constants than the keys configured above.
        // Adding a Priority constant without adding an entry here makes every get() throw
        // IllegalStateException.
        if (((Map) builder.c).keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        // The builder gets a fresh map, so the map handed to SchedulerConfigImpl can no longer be
        // reached through builder.
        Map backendConfigs = (Map) builder.c;
        builder.c = new HashMap<>();
        Clock configuredClock = (Clock) builder.b;
        return new SchedulerConfigImpl(configuredClock, backendConfigs);
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryProxies.castTo(
            StaticsBoundaryInterface.class,
            ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics()
        );
    }

    /**
     * Needs a ContentResolver as target and wraps it with the URI in a new a_2, passing 0 as the
     * last argument.
     */
    @Override
    public final com.bumptech.glide.load.data.e_2 buildUriFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.target, uri, 0);
    }

    /**
     * Cancels only the hover runnables that d posted with this menu as the token.
     */
    @Override
    public final void i(MenuModel menu, MenuItem menuItem) {
        ((CascadingPopup) this.target).handler.removeCallbacksAndMessages(menu);
    }

    /**
     * For kind 4 the target is an ActionMenuView, and the event goes through its listener A to the
     * toolbar. If the toolbar's G.a() returns true, the event counts as handled. Otherwise it goes
     * to the window callback behind listener I, with feature id 0. Any other kind treats target as
     * a Toolbar and forwards to its O callback, returning false if O is null.
     */
    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        switch (this.kind) {
            case 4: {
                r_2 listener = ((ActionMenuView) this.target).A;
                if (listener != null) {
                    ToolbarCallbacks callbacks = (ToolbarCallbacks) listener;
                    boolean handled;
                    if (((Toolbar) callbacks.target).G.a()) {
                        handled = true;
                    } else {
                        u3_2 itemClickListener = ((Toolbar) callbacks.target).I;
                        handled = itemClickListener != null
                                ? ((ActionBarImpl) ((CallbackHolder) itemClickListener).target).windowCallback.onMenuItemSelected(0, menuItem)
                                : false;
                    }
                    if (handled) {
                        return true;
                    }
                }
                return false;
            }
            default: {
                MenuCallback callback = ((Toolbar) this.target).O;
                return callback != null && callback.onMenuItemSelected(menu, menuItem);
            }
        }
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    /**
     * Starts the worker and returns true at once, so the return value never reflects what the
     * thread does with str.
     */
    @Override
    public final boolean handle(String str) {
        BackgroundThread worker_impl = new BackgroundThread(2, str);
        worker_impl.start();
        return true;
    }

    /**
     * getWeight and isItalic read the FontFile passed in, not target.
     */
    @Override
    public final int getWeight(Object obj) {
        return ((FontFile) obj).weight;
    }

    /**
     * Ignores target: the fetcher is built only from the arguments, with 0 as the last argument.
     */
    @Override
    public final com.bumptech.glide.load.data.k_2 buildAssetFetcher(AssetManager am, String assetPath) {
        return new com.bumptech.glide.load.data.k_2(am, assetPath, 0);
    }

    /**
     * Kind 17 builds an AssetUriLoader over the AssetManager target, with this as its fetcher
     * factory. Kind 19 builds a ResourceLoader backed by the factory's Uri-to-AssetFileDescriptor
     * loader. Kind 20 builds a UriLoader with this as its UriFetcherFactory. Any other kind
     * expects a CallbackHolder target, such as the one the kind-21 constructor creates.
     */
    @Override
    public final Loader build(MultiLoaderFactory factory) {
        switch (this.kind) {
            case 17:
                return new AssetUriLoader(
                    (AssetManager) this.target,
                    this
                );
            case 19:
                return new ResourceLoader(
                    (Resources) (this.target),
                    factory.build(Uri.class, AssetFileDescriptor.class)
                );
            case 20:
                return new UriLoader(this);
            default:
                return new StreamLoader(
                    (CallbackHolder) this.target
                );
        }
    }

    @Override
    public final boolean isItalic(Object obj) {
        return ((FontFile) obj).italic;
    }

    /**
     * Kind 4 forwards only to the ActionMenuView's callback v. Other kinds treat target as a
     * Toolbar. They notify each registered MenuProvider unless presenter t exists and f() is true,
     * then forward to the toolbar's O callback if it is set.
     */
    @Override
    public final void onMenuModeChange(MenuModel menu) {
        switch (this.kind) {
            case 4: {
                MenuCallback callback = ((ActionMenuView) this.target).v;
                if (callback != null) {
                    callback.onMenuModeChange(menu);
                }
                return;
            }
            default: {
                Toolbar toolbar = (Toolbar) this.target;
                androidx.appcompat.widget.o_2 presenter = toolbar.a.t;
                if (!(presenter != null && presenter.f())) {
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so providers added or
                    // removed during the loop cause no ConcurrentModificationException.
                    for (MenuProvider provider : (CopyOnWriteArrayList<MenuProvider>) toolbar.G.b) {
                        ((androidx.fragment.app.m0_2) provider).a.s();
                    }
                }
                MenuCallback toolbarCallback = toolbar.O;
                if (toolbarCallback != null) {
                    toolbarCallback.onMenuModeChange(menu);
                }
                return;
            }
        }
    }

    /**
     * Failure counterpart of c. It takes the same lock, and the message passed on can be null when
     * the throwable has none.
     */
    @Override
    public final void r(Throwable th) {
        nk1 lock = (v90) this.target;
        String message = th.getMessage();
        synchronized (lock) {
            lock.j1(new q80(message, 1));
        }
    }

    /**
     * ByteArrayInputStream reads the array in place, so later writes to bArr show up in the
     * stream.
     */
    @Override
    public final Object convert(byte[] bArr) {
        return new ByteArrayInputStream(bArr);
    }

    @Override
    public final ContentInfo getWrapped() {
        return (ContentInfo) this.target;
    }

    /**
     * Kind 8 prints the wrapped ContentInfo. Every other kind uses Object's default string.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 8:
                return "ContentInfoCompat{" + (ContentInfo) this.target + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final void u(a9_2 value) {
        ((xv) this.target).c(value);
    }

    /**
     * Works only on instances whose target is an InsetsBuilder, namely kind 9 from either
     * insets-building constructor.
     */
    public final InsetsCompat getDelegate() {
        return ((InsetsBuilder) this.target).build();
    }

    /**
     * Resolves the cache subdirectory under the context's cache dir. If a plain file has that
     * name, it is deleted so mkdirs can create the directory. The results of delete and mkdirs are
     * not checked, and the File is returned either way.
     */
    public final File getCacheDirectory() {
        CacheContextHolder holder = (CacheContextHolder) this.target;
        // Acts as a null check on the target before context is read.
        holder.getClass();
        File f = new File(
            holder.context.getCacheDir(),
            "lottie_network_cache"
        );
        if (f.isFile()) {
            f.delete();
        }
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    /**
     * Writes the stream to a temporary file in the cache directory and closes the stream.
     *
     * @return the written file
     */
    public final File writeToCache(String url, InputStream input, FileExtension extension) throws IOException {
        // Always uses the temp name, so the file carries ".temp" before the extension. The same
        // URL and extension reuse one file, and FileOutputStream truncates it.
        String filename = buildCacheFileName(url, extension, true);
        File f = new File(getCacheDirectory(), filename);
        // With nested finally blocks the output is closed first, and the input is closed even if
        // opening or writing the output fails.
        try {
            OutputStream output = new FileOutputStream(f);
            try {
                // Copies in 1024-byte chunks until read returns -1 at end of stream, writing only
                // the bytes read each time.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            input.close();
        }

        return f;
    }

    /**
     * Builds a new ApplicationModule around the Application from the wrapped supplier on every
     * call.
     */
    @Override
    public final Object provide() {
        Application application = (Application) ((ApplicationSupplier) this.target).provide();
        return new ApplicationModule(application);
    }

    /**
     * Stores target as given with no checks. The caller must supply the type that the methods used
     * with this kind cast it to.
     */
    public ProviderAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * getClass throws NullPointerException for a null info before it is stored.
     */
    public ProviderAdapter(ContentInfo info) {
        this.kind = 8;
        info.getClass();
        this.target = info;
    }

    /**
     * Rejects null explicitly and wraps the view in a TextViewHelper, so target is the helper, not
     * the view.
     */
    public ProviderAdapter(TextView view) {
        this.kind = 11;
        if (view == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.target = new TextViewHelper(view);
    }

    /**
     * Same SDK choice as the kind-9 branch of the one-argument constructor, but each builder is
     * seeded from the given insets.
     */
    public ProviderAdapter(InsetsCompat insets) {
        this.kind = 9;
        int sdk = Build.VERSION.SDK_INT;
        this.target = sdk >= 30 ? new InsetsBuilder30(insets) : sdk >= 29 ? new InsetsBuilder29(insets) : new InsetsBuilderBase(insets);
    }
}
