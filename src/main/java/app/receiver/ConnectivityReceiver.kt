/*
 * Routes each broadcast to one of several handlers chosen by the integer type set at construction,
 * passing the intent or a value derived from it to the stored target object. The secondary
 * constructors pair a target with the type whose branch in onReceive casts to that target's class.
 * If the target has another class than the branch expects, delivery fails with a
 * ClassCastException. Branches range from forwarding the raw intent, through fanning it out to
 * registered receivers, to reading ConnectivityManager and reporting either a connected flag or a
 * numeric kind computed by connectionKind.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.telephony.TelephonyManager


import com.google.android.gms.internal.ads.ay0
import com.google.android.gms.internal.ads.bq1
import com.google.android.gms.internal.ads.ff0
import com.google.android.gms.internal.ads.pc
import com.google.android.gms.internal.ads.s21
import com.google.android.gms.internal.ads.ss1
import com.google.android.gms.internal.ads.um0
import com.google.android.gms.internal.ads.ws1
import com.google.android.gms.internal.ads.yd
import com.google.android.gms.internal.ads.yw0
import com.google.android.gms.internal.measurement.ua_2

import app.wifi.Scheduler
import app.wifi.ConnectivityListener
import app.measurement.tasks.Flags
import app.measurement.tasks.Logger
import app.measurement.tasks.MeasurementServices

import app.battery.BatteryMonitor
import app.broadcast.ReceiverRegistry
import app.broadcast.ScreenStateHolder
import app.network.IntentHandler
import app.network.NetworkMonitor
import app.tasks.PostRunnable

import java.util.ArrayList

/**
 * type and target are mutable, so a caller can retarget an instance after construction; onReceive
 * reads both afresh on each delivery.
 */
class ConnectivityReceiver(
    var type: Int,
    var target: Any?,
) : BroadcastReceiver() {
    /**
     * With no target, type 13 falls to the else branch, which still queries connectivity but has
     * no listener to notify.
     */
    constructor() : this(
        13,
        null,
    )

    /**
     * Takes the target first and the type second, the reverse of the primary constructor's
     * parameter order.
     */
    constructor(target: Any?, type: Int) : this(
        type,
        target,
    )

    constructor(listener: ConnectivityListener) : this(
        13,
        listener,
    )

    constructor(services: MeasurementServices) : this(
        10,
        services,
    )

    /**
     * Type 11 makes onReceive post a PostRunnable to this monitor's handler when the battery
     * changes.
     */
    constructor(batteryMonitor: BatteryMonitor) : this(
        11,
        batteryMonitor,
    )

    override fun onReceive(
        context: Context,
        intent: Intent?,
    ) {
        // Each numbered branch casts target to the class it needs; any value outside 0 through 12,
        // including the 13 set by two constructors, takes the else branch.
        when (type) {
            0 -> (target as BroadcastListener).onBroadcast()
            // A null intent is dropped without calling the handler.
            1 -> intent?.let { (target as IntentHandler).handleIntent(it) }
            2 ->
                run {
                    // Broadcasts with any other action reach this branch without effect; the new
                    // state comes from the monitor's own readNetworkState, not from the intent's
                    // extras.
                    if (intent?.action != null && intent.action == "android.net.conn.CONNECTIVITY_CHANGE") {
                        androidx.work.Logger.get().debug(NetworkMonitor.TAG, "Network broadcast received")
                        val monitor = target as NetworkMonitor
                        monitor.updateState(monitor.readNetworkState())
                    }
                    return
                }
            3 ->
                run {
                    ff0.v(target)
                    throw NullPointerException()
                }
            4 ->
                run {
                    val registry = target as ReceiverRegistry
                    synchronized(registry) {
                        // Matches are gathered into a separate list before any onReceive runs, so
                        // a receiver that changes the registry's map during its callback does not
                        // disturb the iteration over its entries.
                        val arrayList = ArrayList<BroadcastReceiver>()
                        val map = registry.receivers as Map<BroadcastReceiver, IntentFilter>
                        val entries = map.entries
                        val iterator = entries.iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            val intentFilter = next.value
                            // Each receiver is a map key and so appears once, which means it is
                            // called at most once per broadcast even if its filter lists several
                            // actions.
                            if (intentFilter.hasAction(intent!!.action)) {
                                val broadcastReceiver = next.key
                                arrayList.add(broadcastReceiver)
                            }
                        }
                        val size = arrayList.size
                        var index = 0
                        while (index < size) {
                            val broadcastReceiver2 = arrayList[index]
                            broadcastReceiver2.onReceive(context, intent)
                            index++
                        }
                        return
                    }
                }
            5 ->
                run {
                    // Only these two actions change the flag; any other action leaves userPresent
                    // as it was.
                    val userPresent = "android.intent.action.USER_PRESENT" == intent!!.action
                    val holder = target as ScreenStateHolder
                    if (userPresent) {
                        holder.userPresent = true
                    } else if ("android.intent.action.SCREEN_OFF" == intent.action) {
                        holder.userPresent = false
                    }
                    return
                }
            6 ->
                run {
                    val controller = target as pc
                    val handler: Handler = pc.m
                    controller.d()
                    return
                }
            7 ->
                run {
                    val state = target as yd
                    val constant: Int = yd.p
                    state.c(3)
                    return
                }
            8 ->
                run {
                    val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
                    val networkType = connectionKind(connectivityManager)
                    val sdkInt = s21.a
                    val observer = target as ay0?
                    if (sdkInt >= 31 && networkType == 5) {
                        val telephonyManager =
                            try {
                                context.getSystemService("phone") as TelephonyManager?
                            } catch (e: RuntimeException) {
                                // If the telephony service cannot be obtained, the observer is
                                // given the unrefined kind 5.
                                ay0.f(observer, 5)
                                return
                            }
                        telephonyManager!!
                        try {
                            // If registering or unregistering the yw0 callback throws, control
                            // falls through to report kind 5; on success the branch returns
                            // without calling ay0.f itself.
                            val callback = yw0(observer)
                            telephonyManager.registerTelephonyCallback(context.mainExecutor, callback)
                            telephonyManager.unregisterTelephonyCallback(callback)
                            return
                        } catch (e: RuntimeException) {
                        }
                        ay0.f(observer, 5)
                    } else {
                        ay0.f(observer, networkType)
                    }
                    return
                }
            9 ->
                run {
                    // The sticky broadcast replayed at registration time is skipped, so
                    // dispatcher.b only sees events that arrive afterwards.
                    if (!this.isInitialStickyBroadcast) {
                        val dispatcher = target as um0
                        val event = ss1.c(context, intent, dispatcher.i as bq1, dispatcher.h as ws1)
                        dispatcher.b(event)
                    }
                    return
                }
            10 ->
                run {
                    val services = target as MeasurementServices
                    var logger: Logger
                    var string: String
                    // Null intent, null action and unknown action all fall through to the single
                    // warning log at the end; only the triggers action returns early.
                    if (intent == null) {
                        logger = services.logger
                        MeasurementServices.checkInitialized(logger)
                        string = "App receiver called with null intent"
                    } else {
                        val action = intent.action
                        if (action == null) {
                            logger = services.logger
                            MeasurementServices.checkInitialized(logger)
                            string = "App receiver called with null action"
                        } else if (action == "com.google.android.gms.measurement.TRIGGERS_AVAILABLE") {
                            ua_2.a()
                            // With TRIGGERS_ENABLED off, the triggers action is ignored without
                            // any log.
                            if (!services.config.isEnabled(null, Flags.TRIGGERS_ENABLED)) {
                                return
                            }
                            val logger2 = services.logger
                            MeasurementServices.checkInitialized(logger2)
                            logger2.debug.log("App receiver notified triggers are available")
                            val triggerManager = services.triggerManager
                            MeasurementServices.checkInitialized(triggerManager)
                            // The work is handed to triggerManager.runTask instead of being done
                            // inside the broadcast callback.
                            triggerManager.runTask(TaskRunnable(24, services))
                            return
                        } else {
                            logger = services.logger
                            MeasurementServices.checkInitialized(logger)
                            string = "App receiver called with unknown action"
                        }
                    }
                    logger.warning.log(string)
                    return
                }
            11 ->
                run {
                    // A missing plugged extra defaults to -1, so the posted flag is true both for
                    // an unplugged value of 0 and for an absent extra; any positive plugged value
                    // gives false.
                    val batteryChanged = "android.intent.action.BATTERY_CHANGED" == intent!!.action
                    if (batteryChanged) {
                        val monitor = target as BatteryMonitor
                        monitor.handler.post(PostRunnable(this, !(intent.getIntExtra("plugged", -1) > 0), 2))
                    }
                    return
                }
            12 ->
                run {
                    val scheduler = target as Scheduler
                    val code = Scheduler.CODE
                    scheduler.refresh()
                    return
                }
            else ->
                run {
                    val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                    val activeNetwork = connectivityManager.activeNetwork
                    val networkCapabilities =
                        if (activeNetwork == null) null else connectivityManager.getNetworkCapabilities(activeNetwork)
                    var connected = true
                    // Transports 1, 0 and 3 are NetworkCapabilities' Wi-Fi, cellular and Ethernet
                    // ids; no active network, no capabilities, or capabilities with none of these
                    // three all count as disconnected.
                    if (activeNetwork == null || networkCapabilities == null ||
                        (
                            !networkCapabilities.hasTransport(1) &&
                                !networkCapabilities.hasTransport(0) &&
                                !networkCapabilities.hasTransport(3)
                        )
                    ) {
                        connected = false
                    }
                    val listener = target as ConnectivityListener?
                    if (listener != null) {
                        listener.onConnectivityChanged(connected)
                    }
                    return
                }
        }
    }

    // Classifies the active network; 0 when there is no manager, access is denied or the kind is unrecognized.
    private fun connectionKind(connectivityManager: ConnectivityManager?): Int {
        if (connectivityManager == null) {
            return 0
        }
        try {
            // Reading activeNetworkInfo can throw SecurityException when the app lacks
            // network-state permission, and the catch below turns that into 0.
            val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                // NetworkInfo type 1 (Wi-Fi) yields 2; the mobile types 0, 4 and 5 are refined by
                // subtype; 6 yields 5; 9 yields 7; and any other connected type yields 8.
                when (activeNetworkInfo.type) {
                    1 -> return 2
                    4, 5, 0 -> {
                        val networkSubType = activeNetworkInfo.subtype
                        // For example, a mobile network with subtype 13 gives 5, the same kind as
                        // type 6, and subtype 18 gives 2, the same as type 1; an unlisted subtype
                        // such as 16 gives 6.
                        when (networkSubType) {
                            1, 2 -> return 3
                            18 -> return 2
                            13 -> return 5
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> return 4
                            20 -> {
                                // Subtype 20 gives 9 only when s21.a is at least 29, and 0
                                // otherwise, so it shares the failure value on lower readings.
                                if (s21.a >= 29) return 9
                                return 0
                            }
                            else -> return 6
                        }
                    }
                    6 -> return 5
                    9 -> return 7
                    else -> return 8
                }
            } else {
                // A null or disconnected active network gives 1, kept distinct from the 0 used for
                // a missing manager or a denied read.
                return 1
            }
        } catch (e: SecurityException) {
            return 0
        }
    }
}
