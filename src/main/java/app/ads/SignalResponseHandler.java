/*
 * Gathers several unrelated jobs behind five shared Object fields, whose meaning is set by
 * whichever constructor ran: parsing server-sent event lines into messages for an event client,
 * assembling a g_2, sending a Custom Tabs session command over Binder, handling the result or
 * Throwable of signal generation, ending a cancelled fragment animation, and sending an event
 * through a transport. Each method casts the fields to the types its own constructor stored.
 * Calling a method on an instance built by another constructor therefore throws ClassCastException
 * or NullPointerException. For event streams, parseLine splits each line and feeds processField,
 * and a blank line dispatches the collected data to the client's listener.
 */
package app.ads;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.x_2;
import androidx.fragment.app.i_2;
import androidx.fragment.app.l1_2;
import androidx.fragment.app.s0_2;

import com.google.android.gms.internal.ads.av;
import com.google.android.gms.internal.ads.ei;
import com.google.android.gms.internal.ads.fj;
import com.google.android.gms.internal.ads.hv;
import com.google.android.gms.internal.ads.ii;
import com.google.android.gms.internal.ads.nx0;
import com.google.android.gms.internal.ads.p71;
import com.google.android.gms.internal.ads.qx0;
import com.google.android.gms.internal.ads.rr1;
import com.google.android.gms.internal.play_billing.c3_2;
import com.google.common.util.concurrent.ListenableFuture;

import i6.g_2;

import java.util.HashMap;
import java.util.regex.Pattern;

import m0.h_2;

import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import p5.q_2;

import s5.g0_2;
import s5.m0_2;

import z4.l_2;
import z4.n_2;
import z4.o_2;

import z5.k_2;
import androidx.collection.ArraySet;

public final class SignalResponseHandler implements i0.d_2, p71 {

    /**
     * General-purpose slots whose types depend on the constructor used; see each constructor for
     * what it stores where.
     */
    public Object owner;
    public Object context;
    public Object input;
    public Object buffer;
    public Object slot;
    /**
     * Event-stream setup: owner is the event client, context a pattern for retry values, buffer
     * collects data lines, slot holds the current event name (default "message") and input the
     * source.
     */
    public SignalResponseHandler(aa.a_2 clientEvents, BufferedSource source) {
        owner = clientEvents;
        context = Pattern.compile("^[\\d]+$");
        buffer = new StringBuilder();
        slot = "message";
        input = source;
    }
    /**
     * Unknown field names fall through every branch and are ignored.
     */
    public final void processField(String typeId, String str) {
        if ("data".equals(typeId)) {
            ((StringBuilder) buffer).append(str).append('\n');
        } else if ("id".equals(typeId)) {
            ((aa.a_2) owner).g = str;
        } else if ("event".equals(typeId)) {
            slot = str;
        } else if ("retry".equals(typeId) && ((Pattern) context).matcher(str).matches()) {
            long longValue = Long.parseLong(str);
            // The listener decides whether the retry time is stored on the client's f; returning
            // false leaves f unchanged.
            if (((aa.a_2) owner).a.onRetryTime((aa.a_2) owner, longValue)) {
                ((aa.a_2) owner).f = longValue;
            }
        }
    }
    // Handles one line of the event stream; a null or empty line dispatches the collected data.
    public final void parseLine(String str) {
        if (str != null && !str.isEmpty()) {
            // 58 is the code of ':', so this finds the first colon that splits field name from
            // value.
            int typeCode = str.indexOf(58);
            // A line starting with ':' is a comment; the text after it, trimmed, goes to onComment
            // and no field is set.
            if (typeCode == 0) {
                aa.a_2 clientEvents1 = (aa.a_2) owner;
                clientEvents1.a.onComment(clientEvents1, str.substring(1).trim());
            } else {
                String key1;
                String processedData1;
                if (typeCode != -1) {
                    key1 = str.substring(0, typeCode);
                    int flagMask = typeCode + 1;
                    // One space after the colon is dropped: "data: hi" gives "hi", "data:  hi"
                    // gives " hi", and "data:" gives "".
                    if (flagMask < str.length()) {
                        if (str.charAt(flagMask) == ' ') {
                            flagMask++;
                        }
                        processedData1 = str.substring(flagMask);
                    } else {
                        processedData1 = "";
                    }
                } else {
                    // A line with no colon is a field name with an empty value, so "data" alone
                    // appends an empty line.
                    key1 = str;
                    processedData1 = "";
                }
                processField(key1, processedData1);
            }
            return;
        }
        // A blank line with no collected data sends nothing and leaves any event name set by
        // "event" in place for the next dispatch.
        if (((StringBuilder) buffer).length() != 0) {
            String processedData1 = ((StringBuilder) buffer).toString();
            // Only the final newline is removed: lines "a" and "b" give "a\nb\n", which is sent as
            // "a\nb".
            processedData1 = processedData1.endsWith("\n") ? processedData1.substring(0, processedData1.length() - 1) : processedData1;
            aa.a_2 socketManager = (aa.a_2) owner;
            // The id comes from the client's g, so it stays in force across messages until another
            // "id" field replaces it.
            socketManager.a.onMessage(socketManager, socketManager.g, (String) slot, processedData1);
            StringBuilder container = (StringBuilder) buffer;
            // Clearing the buffer and restoring "message" keeps one event's data and name from
            // leaking into the next.
            container.setLength(0);
            slot = "message";
        }
    }
    /**
     * Only typeId 7 sets owner, to a7.a_2.b; any other value leaves all fields null, as in
     * sendTransport's blank builder made with 3.
     */
    public SignalResponseHandler(int typeId) {
        if (typeId != 7) {
        } else {
            owner = a7.a_2.b;
        }
    }
    /***
     * Construiește o instanță g_2 din câmpurile setate.
     ***/
    public final g_2 build() {
        // Argument order is context, input, buffer, slot, owner, cast to Account, ArraySet,
        // String, String and a7.a_2; any field holding another non-null type throws
        // ClassCastException.
        return new g_2((Account) context, (ArraySet) input, (String) buffer, (String) slot, (a7.a_2) owner);
    }

    /**
     * Needs the connection constructor's layout: context is the lock, input the service proxy,
     * buffer the callback and owner an optional PendingIntent session id.
     */
    public final void sendSessionCommand(String actionType) {
        Bundle resultBundle = new Bundle();
        PendingIntent customTabParam = (PendingIntent) owner;
        if (customTabParam != null) {
            // owner is null after the connection constructor, so the bundle stays empty unless
            // owner is assigned later.
            resultBundle.putParcelable("android.support.customtabs.extra.SESSION_ID", customTabParam);
        }
            // Locking on the per-instance object keeps commands from threads sharing this instance
            // one at a time.
            synchronized (context) {
                try {
                    a.e_2 hybridConnection = (a.e_2) input;
                    IInterface customTabContext = (a.b_2) buffer;
                    a.c_2 navigationModel = (a.c_2) hybridConnection;
                    Parcel callbackData = Parcel.obtain();
                    Parcel responseData = Parcel.obtain();
                    try {
                        callbackData.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                        // A null callback is written as a null binder, so the transaction still
                        // proceeds.
                        callbackData.writeStrongBinder(customTabContext != null ? customTabContext.asBinder() : null);
                        callbackData.writeString(actionType);
                        // Per the AIDL parcel convention, 1 marks that a non-null Bundle follows.
                        callbackData.writeInt(1);
                        resultBundle.writeToParcel(callbackData, 0);
                        // Transaction code 8 selects the remote method; the argument order written
                        // above must match what the service reads.
                        if (!navigationModel.a.transact(8, callbackData, responseData, 0)) {
                            int actionState = a.d_2.a;
                        }
                        // readException rethrows an error the service reported; the int reply is
                        // read and discarded.
                        responseData.readException();
                        responseData.readInt();
                    } finally {
                        // Both parcels are recycled whether the transaction returns or throws.
                        responseData.recycle();
                        callbackData.recycle();
                    }
                } catch (RemoteException e) {
                }

        }
    }

    /**
     * Stores the arguments in order into owner, context, input, buffer and slot; sendTransport
     * relies on this layout.
     */
    public SignalResponseHandler(Object typeInfo, Object operationData, Object errorConsumer, Object successListener, Object types) {
        this.owner = typeInfo;
        this.context = operationData;
        this.input = errorConsumer;
        this.buffer = successListener;
        this.slot = types;
    }

    /**
     * Uses a different order, with results going to owner; the int is never read and only selects
     * this overload.
     */
    public SignalResponseHandler(Object dbConfig, Object keyInfo, Object request, Object serviceClient, Object results, int nothing) {
        context = dbConfig;
        input = keyInfo;
        buffer = request;
        slot = serviceClient;
        owner = results;
    }

    /**
     * Gives each instance its own lock object and starts with no session id.
     */
    public SignalResponseHandler(a.e_2 connection, MainThreadCallback mainThreadCallback, ComponentName componentName) {
        super();
        context = new Object();
        input = connection;
        buffer = mainThreadCallback;
        slot = componentName;
        owner = null;
    }



    @Override
    public final void c(Object bidTokenResult) {
        ListenableFuture targetLocation = (ListenableFuture) context;
        k_2 descriptor = (k_2) bidTokenResult;
        hv ad = (hv) input;
        z5.c_2 hybridConnection = (z5.c_2) owner;
        qx0 transactionCoordinator = z5.c_2.c4(targetLocation, ad);
        // D is set before the feature check, so it is true even when generation is disabled.
        hybridConnection.D.set(true);
        ei flagDetector = ii.M6;
        // With flag M6 off, the callback gets an error, and the outcome is reported as failed only
        // when fj.e is on and c4 found a coordinator.
        if (!((Boolean) q_2.d.c.a(flagDetector)).booleanValue()) {
            try {
                av callbackHost = (av) buffer;
                callbackHost.A("QueryInfo generation has been disabled.");
            } catch (RemoteException e) {
                g0_2.g("QueryInfo generation has been disabled.".concat(e.toString()));
            }
            if (((Boolean) fj.e.k()).booleanValue() && transactionCoordinator != null) {
                nx0 aggregationReader;
                aggregationReader = (nx0) slot;
                aggregationReader.u("QueryInfo generation has been disabled.");
                aggregationReader.h(false);
                transactionCoordinator.a(aggregationReader);
                transactionCoordinator.h();
            }
            return;
        }
        // Every path below reports the outcome to the coordinator before leaving.
        try {
            // A null result still counts as success: the callback receives three nulls and the
            // outcome is marked true.
            if (bidTokenResult == null) {
                av errorHandler = (av) buffer;
                errorHandler.Z1(null, null, null);
                nx0 aggregationReader2 = (nx0) slot;
                aggregationReader2.h(true);
            } else {
                JSONObject requestBean;
                try {
                    requestBean = new JSONObject(descriptor.b);
                } catch (JSONException e3) {
                    g0_2.j("Failed to create JSON object from the request string.");
                    av errorHandler2 = (av) buffer;
                    errorHandler2.A("Internal error for request JSON: ".concat(e3.toString()));
                    nx0 aggregationReader4 = (nx0) slot;
                    aggregationReader4.e(e3);
                    aggregationReader4.h(false);
                    o5.k_2.A.g.f("SignalGeneratorImpl.generateSignals.onSuccess", e3);
                    return;
                }
                // A missing request_id and an empty one are both rejected, since optString returns
                // the "" default.
                if (TextUtils.isEmpty(requestBean.optString("request_id", ""))) {
                    g0_2.j("The request ID is empty in request JSON.");
                    av errorHandler1 = (av) buffer;
                    errorHandler1.A("Internal error: request ID is empty in request JSON.");
                    nx0 aggregationReader3 = (nx0) slot;
                    aggregationReader3.u("Request ID empty");
                    aggregationReader3.h(false);
                } else {
                    Bundle fileMetadata = descriptor.d;
                    // -1 stands for absent, so a stored value of -1 is also overwritten with u's
                    // current value.
                    if (hybridConnection.r && fileMetadata != null && fileMetadata.getInt(hybridConnection.t, -1) == -1) {
                        fileMetadata.putInt(hybridConnection.t, hybridConnection.u.get());
                    }
                    if (hybridConnection.q && fileMetadata != null && TextUtils.isEmpty(fileMetadata.getString(hybridConnection.s))) {
                        // w is computed once and cached on hybridConnection, so later requests
                        // reuse it without calling w() again.
                        if (TextUtils.isEmpty(hybridConnection.w)) {
                            m0_2 serviceProvider = o5.k_2.A.c;
                            hybridConnection.w = serviceProvider.w(hybridConnection.c, hybridConnection.v.a);
                        }
                        fileMetadata.putString(hybridConnection.s, hybridConnection.w);
                    }
                    av serviceHost = (av) buffer;
                    serviceHost.Z1(descriptor.a, descriptor.b, fileMetadata);
                    nx0 statusHandler = (nx0) slot;
                    statusHandler.h(true);
                }
            }
        } catch (RemoteException e2) {
            nx0 aggregationReader1;
            aggregationReader1 = (nx0) slot;
            aggregationReader1.e(e2);
            aggregationReader1.h(false);
            g0_2.h("", e2);
            o5.k_2.A.g.f("SignalGeneratorImpl.generateSignals.onSuccess", e2);
        } finally {
            // h() is called after a(), so the coordinator holds the outcome before it is told to
            // finish.
            if (((Boolean) fj.e.k()).booleanValue() && transactionCoordinator != null) {
                transactionCoordinator.a((nx0) slot);
                transactionCoordinator.h();
            }
        }
    }


    /**
     * Ends a cancelled animation: clears the animation on the view in context, ends its transition
     * in the container in input, then calls b() on buffer.
     */
    @Override
    public final void e() {
        ((View) context).clearAnimation();
        ((ViewGroup) input).endViewTransition((View) context);
        ((i_2) buffer).b();
        // The verbose message is built only when s0_2.H(2) allows it, matching the Log.v call
        // below.
        if (s0_2.H(2)) {
            String logTag = "FragmentManager";
            StringBuilder logMessage = new StringBuilder();
            logMessage.append("Animation from operation ");
            l1_2 fragmentState = (l1_2) slot;
            logMessage.append(fragmentState);
            logMessage.append(" has been cancelled.");
            Log.v(logTag, logMessage.toString());
        }
    }


    /**
     * Uses the five-argument layout: owner = transport runtime, context = transport context, input
     * = name, slot = transformer, buffer = encoding, each required non-null.
     */
    public final void sendTransport(w4.a_2 eventData) {
        h_2 connection = new h_2(8);
        n_2 transport = (n_2) owner;
        // The local named context shadows the field; it is a blank holder (owner stays null, since
        // 3 is not 7) that receives the copied values.
        SignalResponseHandler context = new SignalResponseHandler(3);
        z4.i_2 ctx = (z4.i_2) this.context;
        if (ctx == null) {
            // Each null check names the missing property, so a null name gives "Null
            // transportName".
            throw new NullPointerException("Null transportContext");
        }
        context.context = ctx;
        context.buffer = eventData;
        String transportName = (String) input;
        if (transportName == null) {
            throw new NullPointerException("Null transportName");
        }
        context.input = transportName;
        rr1 transformer = (rr1) slot;
        if (transformer == null) {
            throw new NullPointerException("Null transformer");
        }
        context.slot = transformer;
        w4.b_2 encoding = (w4.b_2) buffer;
        if (encoding == null) {
            throw new NullPointerException("Null encoding");
        }
        context.owner = encoding;
        if (!"".isEmpty()) {
            String errorMessage = "Missing required properties:".concat("");
            throw new IllegalStateException(errorMessage);
        }
        z4.i_2 ctx2 = (z4.i_2) context.context;
        String serviceUrl = (String) context.input;
        w4.a_2 method = (w4.a_2) context.buffer;
        w4.b_2 streamReader = (w4.b_2) context.owner;
        o_2 runtime = (o_2) transport;
        // The priority is always DEFAULT, whatever ctx carries; only ctx.a and ctx.b are copied
        // into the new context.
        w4.c_2 priority = w4.c_2.DEFAULT;
        f.e_2 contextBuilder = z4.i_2.a();
        contextBuilder.y(ctx2.a);
        contextBuilder.z(priority);
        contextBuilder.c = ctx2.b;
        z4.i_2 prioritizedContext = contextBuilder.k();
        x_2 data = new x_2(2);
        // f starts as an empty map, and d and e take values read from runtime.a and runtime.b.
        data.f = new HashMap<>();
        data.d = ((h5.b_2) runtime.a).a();
        data.e = ((h5.b_2) runtime.b).a();
        data.i(serviceUrl);
        // The payload bytes come from method.a.b() and travel with the encoding inside l_2.
        byte[] payload = ((c3_2) method.a).b();
        data.g(new l_2(streamReader, payload));
        data.b = null;
        z4.h_2 item = data.c();
        d5.b_2 builder = (d5.b_2) runtime.c;
        d5.a_2 a2 = new d5.a_2(builder, prioritizedContext, connection, item);
        // The send is handed to builder.b's execute together with the prioritized context, the
        // event and the h_2 object.
        builder.b.execute(a2);
    }

    /**
     * Failure path: logs the Throwable through e() when flag R6 is on and through f() otherwise,
     * then reports failure and notifies the callback.
     */
    @Override
    public final void r(Throwable throwable) {
        String message;
        message = throwable.getMessage();
        ei flagDetector1 = ii.R6;
        if (((Boolean) q_2.d.c.a(flagDetector1)).booleanValue()) {
            o5.k_2.A.g.e("SignalGeneratorImpl.generateSignals", throwable);
        } else {
            o5.k_2.A.g.f("SignalGeneratorImpl.generateSignals", throwable);
        }

        // c4 is called here with the same future and hv as in c, so both paths report to the same
        // coordinator.
        qx0 aggregationHandler3 = z5.c_2.c4((ListenableFuture) context, (hv) input);
        if (((Boolean) fj.e.k()).booleanValue() && aggregationHandler3 != null) {
            nx0 aggregationReader = (nx0) slot;
            aggregationReader.e(throwable);
            aggregationReader.h(false);
            aggregationHandler3.a(aggregationReader);
            aggregationHandler3.h();
        }
        try {
            // Messages get the prefix unless they equal the unsupported-format text: "timeout"
            // becomes "Internal error. timeout", and a null message gives "Internal error. null".
            String errorMessage = !"Unknown format is no longer supported.".equals(message) ? "Internal error. " + message
                    : message;
            av callbackHost3 = (av) buffer;
            callbackHost3.A(errorMessage);
        } catch (RemoteException e) {
            g0_2.h("", e);
        }
    }
}
