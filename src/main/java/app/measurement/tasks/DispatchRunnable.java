/*
 * Runs one of many unrelated tasks chosen by opId, with target and argument holding the objects
 * each task casts and acts on. Most branches work on measurement state: queuing trigger URIs,
 * swapping the event interceptor, looking up the session id, storing DMA consent, reporting
 * screens to the bound service, and bringing up the upload components. Other branches drive a
 * result-chaining library: running continuations, firing completion, failure and success
 * listeners, and completing a SettableResult from a Callable. Branch 18 drains a QueueDispatcher
 * in batches, and the default branch repeats a ping once a second through the activity's handler.
 * Branches that call checkOnWorkerThread expect to run on the measurement worker thread.
 */
package app.measurement.tasks;

import android.os.Handler;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.RemoteException;
import android.util.SparseArray;
import androidx.appcompat.widget.w0_2;
import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.common.util.concurrent.Uninterruptibles;
import async.CompletionListener;
import async.ContinuationRunner;
import async.FailureListener;
import async.ListenerEntry;
import async.PendingResult;
import async.ResultContinuation;
import async.ResultExecutors;
import async.SettableResult;
import async.SuccessListener;
import async.WrappedExecutionException;
import clock.Clock;
import common.PermissionChecker;
import context.EmptyContext;
import dispatch.QueueDispatcher;
import events.EventInterceptor;
import holders.ValueHolder;
import kotlin.reflect.s;
import runtime.ImmediateExecutor;
import session.SessionComponent;
import text.ReceiverRegistry;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import runtime.SwitchRunnable;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.PingSpeedViewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run and toString; any value without its own case falls to the ping
     * branch in run.
     */
    public final int opId;
    /**
     * Not final because branch 18 replaces it with each task it polls from the queue, so one
     * instance runs many tasks in turn.
     */
    public Object target;
    public final Object argument;

    /**
     * Stores target and argument in the order given.
     */
    public DispatchRunnable(Object target, int opId, Object argument) {
        this.opId = opId;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Swaps its two objects: the first parameter becomes argument and the second becomes target,
     * so callers pass them in the opposite order from the other constructor.
     */
    public DispatchRunnable(Object target, Object argument, int opId) {
        this.opId = opId;
        this.target = argument;
        this.argument = target;
    }

    /**
     * Fixes opId to 8, the branch that appends argument to the UploadController's pending tasks
     * and drains them.
     */
    public DispatchRunnable(UploadController target, Runnable argument) {
        this.opId = 8;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.opId) {
            case 0:
                AppMeasurementImpl appMeasurement = (AppMeasurementImpl) this.target;
                List list = (List) this.argument;
                appMeasurement.checkOnWorkerThread();
                // Trigger URIs are handled only on API 30 and later; on older versions the list is
                // dropped and nothing is queued.
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray triggerTimestamps = appMeasurement.getSettings().getTriggerTimestamps();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        TriggerUri triggerUri = (TriggerUri) it.next();
                        // A URI is queued when its source has no stored timestamp or the stored
                        // one is strictly older: with a stored 100, a URI stamped 150 is queued
                        // and one stamped 100 is skipped.
                        if (!triggerTimestamps.contains(triggerUri.source) || ((Long) triggerTimestamps.get(triggerUri.source)).longValue() < triggerUri.timestamp) {
                            appMeasurement.getPendingTriggerUris().add(triggerUri);
                        }
                    }
                    // Runs once after the whole list is filtered, even when nothing new was
                    // queued.
                    appMeasurement.processTriggerQueue();
                }
                return;
            case 1:
                BaseComponent component = (AppMeasurementImpl) this.target;
                String newValue = (String) this.argument;
                MeasurementSettings settings = component.getMeasurementSettings();
                String previous = settings.currentValue;
                // A change counts only when an earlier value existed and differs: null to "a" sets
                // the value silently, "a" to "b" calls onValueChanged, and "a" to "a" does
                // nothing.
                int changed = (previous != null && !previous.equals(newValue)) ? 1 : 0;
                settings.currentValue = newValue;
                if (changed != 0) {
                    component.getMeasurementSettings().onValueChanged();
                    return;
                }
                return;
            case 2:
                // The AppMeasurementImpl is reached through the service held in argument, and
                // verifyComponent checks it before any use.
                AppMeasurementImpl appMeasurementImpl = ((AppMeasurementDynamiteService) this.argument).a.appMeasurement;
                MeasurementServices.verifyComponent(appMeasurementImpl);
                EventInterceptor eventInterceptor = (EventInterceptor) this.target;
                appMeasurementImpl.checkOnWorkerThread();
                appMeasurementImpl.checkInitialized();
                // Setting the same interceptor again, or clearing it with null, passes; replacing
                // one non-null interceptor with a different one goes through checkState with the
                // condition that none is set yet.
                if (eventInterceptor != null) {
                    EventInterceptor current = appMeasurementImpl.eventInterceptor;
                    if (eventInterceptor != current) {
                        PermissionChecker.checkState("EventInterceptor already set.", current == null);
                    }
                }
                appMeasurementImpl.eventInterceptor = eventInterceptor;
                return;
            case 3:
                SessionComponent session = ((AppMeasurementImpl) this.target).getSessionComponent();
                Long l;
                // Without analytics storage consent the id is treated as missing, so the c0 call
                // below is made with null.
                if (!session.getSettings().getConsent().isAnalyticsStorageGranted()) {
                    session.getLogger().debugLog.log("Analytics storage consent denied; will not get session id");
                    l = null;
                } else {
                    PersistedSettings persistedSettings = session.getSettings();
                    ((Clock) session.getClock()).getClass();
                    // A timed-out session or a stored id of 0 also counts as no id.
                    if (!persistedSettings.isSessionTimedOut(System.currentTimeMillis()) && session.getSettings().sessionIdStore.zza() != 0L) {
                        l = session.getSettings().sessionIdStore.zza();
                    } else {
                        l = null;
                    }
                }
                Object obj = this.argument;
                // A found id goes out through the session id service, which is verified before
                // use.
                if (l != null) {
                    SessionIdService sessionIdService = ((MeasurementServices) ((AppMeasurementImpl) this.target).services).sessionIdService;
                    MeasurementServices.verifyService(sessionIdService);
                    sessionIdService.deliverSessionId((d1_2) obj, l);
                    return;
                }
                try {
                    // lets the checked exception be caught below
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((d1_2) obj).c0(null);
                    return;
                } catch (RemoteException e) {
                    Logger sessionLogger = ((MeasurementServices) ((AppMeasurementImpl) this.target).services).logger;
                    MeasurementServices.verifyLogger(sessionLogger);
                    sessionLogger.errorLog.logValue(e, "getSessionId failed with exception");
                    return;
                }
            case 4:
                ((AppMeasurementImpl) this.target).applyEnabledState((Boolean) this.argument, true);
                return;
            case 5:
                PersistedSettings storage = ((AppMeasurementImpl) this.target).getSettings();
                ConsentSettings consentSettings = (ConsentSettings) this.argument;
                storage.checkOnWorkerThread();
                ConsentSettings stored = storage.getDmaConsentSettings();
                int applied;
                // New DMA consent is stored only if ConsentPrecedence lets its source override the
                // stored one; otherwise it is logged and ignored.
                if (ConsentPrecedence.canOverride(consentSettings.source, stored.source)) {
                    SharedPreferences.Editor edit = storage.getPreferences().edit();
                    edit.putString("dma_consent_settings", consentSettings.serialized);
                    // apply writes the preference asynchronously, so the stored string may reach
                    // disk after this task returns.
                    edit.apply();
                    applied = 1;
                } else {
                    applied = 0;
                }
                if (applied != 0) {
                    ((AppMeasurementImpl) this.target).getLogger().verboseLog.logValue(consentSettings, "Setting DMA consent(FE)");
                    // When the service is available the change is pushed through a ConsentTask run
                    // on it; otherwise sendConsentSettings(false) is used instead.
                    if (((AppMeasurementImpl) this.target).getScreenTracker().isServiceAvailable()) {
                        ScreenTracker tracker = ((AppMeasurementImpl) this.target).getScreenTracker();
                        tracker.checkOnWorkerThread();
                        tracker.checkInitialized();
                        tracker.runOnService(new ConsentTask(tracker, 1));
                        return;
                    }
                    ((AppMeasurementImpl) this.target).getScreenTracker().sendConsentSettings(false);
                    return;
                }
                Logger consentLogger = ((AppMeasurementImpl) this.target).getLogger();
                Integer num = consentSettings.source;
                consentLogger.traceLog.logValue(num, "Lower precedence consent source ignored, proposed source");
                return;
            case 6:
                ScreenTracker screenTracker = (ScreenTracker) this.argument;
                MeasurementServiceBinder service = screenTracker.service;
                // Without a bound service the screen is not sent, and nothing here retries it.
                if (service == null) {
                    screenTracker.getLogger().errorLog.log("Failed to send current screen to service");
                    return;
                }
                try {
                    // lets the checked exception be caught below
                    if (false) {
                        throw (RemoteException) null;
                    }
                    long j;
                    String screenClass;
                    String packageName;
                    String screenName;
                    // A null target means there is no current screen: only the package name is
                    // sent, with id 0 and null name and class.
                    if (this.target == null) {
                        packageName = screenTracker.getContext().getPackageName();
                        j = 0;
                        screenClass = null;
                        screenName = null;
                    } else {
                        ScreenInfo screenInfo = (ScreenInfo) this.target;
                        j = screenInfo.screenId;
                        screenName = screenInfo.screenName;
                        screenClass = screenInfo.screenClass;
                        packageName = screenTracker.getContext().getPackageName();
                    }
                    // recordServiceCall follows only a call that did not throw.
                    service.setCurrentScreen(screenName, screenClass, packageName, j);
                    ((ScreenTracker) this.argument).recordServiceCall();
                    return;
                } catch (RemoteException e2) {
                    screenTracker.getLogger().errorLog.logValue(e2, "Failed to send current screen to the service");
                    return;
                }
            case 7:
                ScreenTracker screenTracker2 = ((ServiceConnection2) this.argument).tracker;
                ComponentName componentName = (ComponentName) this.target;
                screenTracker2.checkOnWorkerThread();
                // The tracker is reset only once; a later disconnect finds service already null
                // and does nothing.
                if (screenTracker2.service != null) {
                    screenTracker2.service = null;
                    screenTracker2.getLogger().verboseLog.logValue(componentName, "Disconnected from device MeasurementService");
                    screenTracker2.checkOnWorkerThread();
                    screenTracker2.onDisconnected();
                    return;
                }
                return;
            case 8:
                ((UploadController) this.target).ensureReady();
                UploadController uploadController = (UploadController) this.target;
                Runnable runnable = (Runnable) this.argument;
                uploadController.getWorker().checkOnWorkerThread();
                // The list is created on first use; the runnable is appended and drainPendingTasks
                // is called right away on the same worker thread.
                if (uploadController.pendingTasks == null) {
                    uploadController.pendingTasks = new ArrayList();
                }
                uploadController.pendingTasks.add(runnable);
                ((UploadController) this.target).drainPendingTasks();
                return;
            case 9:
                UploadController controller = (UploadController) this.argument;
                controller.getWorker().checkOnWorkerThread();
                // Builds and initializes the upload components in a fixed order and attaches each
                // to the controller; the database helper exists before the network, schedule,
                // upload and service components are created.
                controller.uploadListener = new UploadListener(controller);
                DatabaseHelper databaseHelper = new DatabaseHelper(controller);
                databaseHelper.initialize();
                controller.database = databaseHelper;
                ConfigComponent configComponent = controller.getConfigComponent();
                ComponentProvider provider = controller.componentProvider;
                PermissionChecker.checkNotNull(provider);
                configComponent.componentProvider = provider;
                NetworkComponent networkComponent = new NetworkComponent(controller);
                networkComponent.initialize();
                controller.networkComponent = networkComponent;
                ScheduleComponent scheduleComponent = new ScheduleComponent(controller);
                scheduleComponent.initialize();
                controller.scheduleComponent = scheduleComponent;
                UploadScheduler uploadScheduler = new UploadScheduler(controller);
                uploadScheduler.initialize();
                controller.uploadScheduler = uploadScheduler;
                ServiceComponent serviceComponent = new ServiceComponent(controller);
                serviceComponent.initialize();
                controller.serviceComponent = serviceComponent;
                controller.receiverComponent = new ReceiverComponent(controller);
                // A mismatch between initialized and expected component counts is only logged;
                // startup carries on and initialized is set regardless.
                if (controller.initializedComponentCount != controller.expectedComponentCount) {
                    Logger initLogger = controller.getLogger();
                    Integer valueOf = Integer.valueOf(controller.initializedComponentCount);
                    Integer valueOf2 = Integer.valueOf(controller.expectedComponentCount);
                    initLogger.errorLog.logValues(valueOf, valueOf2, "Not all upload components initialized");
                }
                controller.initialized = true;
                controller.getWorker().checkOnWorkerThread();
                DatabaseHelper database = controller.database;
                UploadController.checkComponent(database);
                // Startup maintenance and the trigger URI cleanup both need the database assigned
                // above.
                database.performStartupMaintenance();
                DatabaseHelper triggerDatabase = controller.database;
                UploadController.checkComponent(triggerDatabase);
                triggerDatabase.checkOnWorkerThread();
                triggerDatabase.checkOpen();
                if (triggerDatabase.hasDatabase()) {
                    FlagValue maxAge = Flags.triggerUriMaxAge;
                    // A max age of 0 turns the cleanup off.
                    if (((Long) maxAge.get(null)).longValue() != 0L) {
                        SQLiteDatabase sqLiteDatabase = triggerDatabase.getDatabase();
                        ((Clock) triggerDatabase.getClock()).getClass();
                        // Deletes rows whose timestamp lies more than max age from now in either
                        // direction: with now 200000 and max age 50000, rows stamped 100000 or
                        // 260000 go and a row stamped 180000 stays.
                        int deleted = sqLiteDatabase.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(maxAge.get(null))});
                        if (deleted > 0) {
                            triggerDatabase.getLogger().verboseLog.logValue(Integer.valueOf(deleted), "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // The start time is written only while the store still holds 0, so a later startup
                // keeps the first recorded time.
                if (controller.networkComponent.startTimeStore.zza() == 0L) {
                    ((Clock) controller.getClock()).getClass();
                    controller.networkComponent.startTimeStore.a(System.currentTimeMillis());
                }
                // Upload scheduling runs last, after components, cleanup and the start time are in
                // place.
                controller.scheduleUploads();
                return;
            case 10:
                // A canceled source cancels the chained result without running the continuation.
                if (((SettableResult) this.target).canceled) {
                    ((ContinuationRunner) this.argument).result.setCanceled();
                    return;
                }
                Object value;
                try {
                    value = ((ContinuationRunner) this.argument).continuation.apply((PendingResult) this.target);
                } catch (WrappedExecutionException wrapped) {
                    // A WrappedExecutionException is unwrapped when its cause is an Exception, so
                    // the chained result fails with the underlying error; otherwise the wrapper
                    // itself is used.
                    if (wrapped.getCause() instanceof Exception) {
                        ((ContinuationRunner) this.argument).result.setException((Exception) wrapped.getCause());
                        return;
                    }
                    ((ContinuationRunner) this.argument).result.setException(wrapped);
                    return;
                } catch (Exception e5) {
                    ((ContinuationRunner) this.argument).result.setException(e5);
                    return;
                }
                ((ContinuationRunner) this.argument).result.setResult(value);
                return;
            case 11:
                // Here the continuation returns a further PendingResult, and the runner waits on
                // that instead of taking a plain value.
                PendingResult next;
                try {
                    next = (PendingResult) ((ContinuationRunner) this.argument).continuation.apply((PendingResult) this.target);
                } catch (WrappedExecutionException wrapped) {
                    if (wrapped.getCause() instanceof Exception) {
                        ((ContinuationRunner) this.argument).result.setException((Exception) wrapped.getCause());
                        return;
                    } else {
                        ((ContinuationRunner) this.argument).result.setException(wrapped);
                        return;
                    }
                } catch (Exception e7) {
                    ((ContinuationRunner) this.argument).result.setException(e7);
                    return;
                }
                // A continuation that returns null fails the chain with a NullPointerException
                // instead of leaving it pending.
                if (next == null) {
                    ((ContinuationRunner) this.argument).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                ContinuationRunner runner = (ContinuationRunner) this.argument;
                ImmediateExecutor executor = ResultExecutors.immediate;
                // Registering the runner as all three listeners on the immediate executor feeds
                // the returned result's outcome straight into the runner on whichever thread
                // completes it.
                next.addCompletionListener(executor, runner);
                next.addFailureListener(executor, runner);
                next.addSuccessListener(executor, runner);
                return;
            case 12:
                // The listener is read and called under the entry's handle lock, so the check and
                // the call see the same listener; a null listener is skipped.
                synchronized (((ListenerEntry) this.argument).handle) {
                    Object listener = ((ListenerEntry) this.argument).listener;
                    if (listener != null) {
                        ((CompletionListener) listener).onComplete((PendingResult) this.target);
                    }
                }
                return;
            case 13:
                synchronized (((ListenerEntry) this.argument).handle) {
                    Object listener = ((ListenerEntry) this.argument).listener;
                    if (listener != null) {
                        FailureListener failureListener = (FailureListener) listener;
                        Exception exception = ((PendingResult) this.target).getException();
                        // A failure listener is fired only for a result that holds an exception;
                        // checkNotNull enforces that.
                        PermissionChecker.checkNotNull(exception);
                        failureListener.onFailure(exception);
                    }
                }
                return;
            case 14:
                synchronized (((ListenerEntry) this.argument).handle) {
                    Object listener = ((ListenerEntry) this.argument).listener;
                    if (listener != null) {
                        ((SuccessListener) listener).onSuccess(((PendingResult) this.target).getResult());
                    }
                }
                return;
            case 15:
                PendingResult chained;
                // Feeds the source's value into the entry's continuation; a CancellationException
                // cancels the entry, wrapped errors are unwrapped as in branch 10, and any other
                // exception fails it.
                try {
                    chained = ((ResultContinuation) ((ListenerEntry) this.argument).handle).then(((PendingResult) this.target).getResult());
                } catch (WrappedExecutionException wrapped) {
                    Exception failure = wrapped;
                    if (wrapped.getCause() instanceof Exception) {
                        failure = (Exception) wrapped.getCause();
                    }
                    ((ListenerEntry) this.argument).onFailure(failure);
                    return;
                } catch (CancellationException e8) {
                    ((ListenerEntry) this.argument).cancel();
                    return;
                } catch (Exception e10) {
                    ((ListenerEntry) this.argument).onFailure(e10);
                    return;
                }
                // The entry listens to the returned result through the immediate executor; a null
                // return fails the entry with a NullPointerException.
                if (chained != null) {
                    ImmediateExecutor listenerExecutor = ResultExecutors.immediate;
                    chained.addCompletionListener(listenerExecutor, (ListenerEntry) this.argument);
                    chained.addFailureListener(listenerExecutor, (ListenerEntry) this.argument);
                    chained.addSuccessListener(listenerExecutor, (ListenerEntry) this.argument);
                    return;
                }
                ((ListenerEntry) this.argument).onFailure(new NullPointerException("Continuation returned null"));
                return;
            case 16:
                // Completes the SettableResult with the Callable's value, or with the exception it
                // throws.
                try {
                    ((SettableResult) this.target).setResult(((Callable) this.argument).call());
                    return;
                } catch (Exception e11) {
                    ((SettableResult) this.target).setException(e11);
                    return;
                } catch (Throwable th) {
                    ((SettableResult) this.target).setException(new RuntimeException(th));
                    return;
                }
            case 17:
                w0_2 registration = (w0_2) this.argument;
                boolean failed = false;
                Throwable cause = null;
                try {
                    // Blocks until the future finishes, ignoring interrupts; the outcome is
                    // reduced to failed plus a cause.
                    Uninterruptibles.getUninterruptibly((Future) this.target);
                } catch (ExecutionException e12) {
                    failed = true;
                    // The cause inside the ExecutionException is kept rather than the wrapper, so
                    // the classification below sees the real error.
                    cause = e12.getCause();
                } catch (RuntimeException e13) {
                    failed = true;
                    cause = e13;
                } catch (Error e14) {
                    failed = true;
                    cause = e14;
                }
                // On success the pending flag is cleared and the trigger queue processed; with
                // backoff enabled the retry delay also goes back to 1 second.
                if (!failed) {
                    ((AppMeasurementImpl) registration.c).checkOnWorkerThread();
                    if (((AppMeasurementImpl) registration.c).getConfig().isEnabled(null, Flags.triggerRetryBackoff)) {
                        registration.w();
                        AppMeasurementImpl owner = (AppMeasurementImpl) registration.c;
                        owner.triggerRegistrationPending = false;
                        owner.triggerRetryDelaySeconds = 1;
                        owner.getLogger().infoLog.logValue(((TriggerUri) registration.b).uri, "Successfully registered trigger URI");
                        ((AppMeasurementImpl) registration.c).processTriggerQueue();
                    } else {
                        AppMeasurementImpl owner = (AppMeasurementImpl) registration.c;
                        owner.triggerRegistrationPending = false;
                        owner.processTriggerQueue();
                        ((AppMeasurementImpl) registration.c).getLogger().infoLog.logValue(((TriggerUri) registration.b).uri, "registerTriggerAsync ran. uri");
                    }
                    return;
                }
                AppMeasurementImpl failedOwner = (AppMeasurementImpl) registration.c;
                failedOwner.checkOnWorkerThread();
                failedOwner.triggerRegistrationPending = false;
                // With backoff disabled a failure just moves on to the next queued URI; the failed
                // URI is not requeued.
                if (!failedOwner.getConfig().isEnabled(null, Flags.triggerRetryBackoff)) {
                    ((AppMeasurementImpl) registration.c).processTriggerQueue();
                    ((AppMeasurementImpl) registration.c).getLogger().errorLog.logValue(cause, "registerTriggerAsync failed with throwable");
                    return;
                }
                // 1: retry right away, 2: retry with a growing delay, 3: drop the URI
                int errorType;
                // Classification happens only when this flag is on; otherwise every failure is
                // handled as type 2.
                if (((AppMeasurementImpl) registration.c).getConfig().isEnabled(null, Flags.classifyTriggerErrors)) {
                    AppMeasurementImpl classifier = (AppMeasurementImpl) registration.c;
                    String message = cause.getMessage();
                    classifier.backgroundRestricted = false;
                    // A cause with no message is type 2.
                    if (message == null) {
                        errorType = 2;
                    } else if ((cause instanceof IllegalStateException) || message.contains("garbage collected") || cause.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                        // Within type 1, a message containing "Background" marks the app as
                        // background restricted; the flag is reset to false before each
                        // classification.
                        if (message.contains("Background")) {
                            classifier.backgroundRestricted = true;
                        }
                        errorType = 1;
                    } else {
                        // A SecurityException is dropped as type 3 unless its message ends with
                        // READ_DEVICE_CONFIG, which falls back to type 2 like any other error.
                        errorType = ((cause instanceof SecurityException) && !message.endsWith("READ_DEVICE_CONFIG")) ? 3 : 2;
                    }
                } else {
                    errorType = 2;
                }
                switch (errorType) {
                    // The URI is requeued with the delay reset to 1 second, and no retry is
                    // scheduled in this branch.
                    case 1:
                        ((AppMeasurementImpl) registration.c).getLogger().warningLog.logValues(Logger.safeValue(((AppMeasurementImpl) registration.c).getMeasurementSettings().getAppId()), Logger.safeValue(cause.toString()), "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable");
                        ((AppMeasurementImpl) registration.c).triggerRetryDelaySeconds = 1;
                        ((AppMeasurementImpl) registration.c).getPendingTriggerUris().add((TriggerUri) registration.b);
                        return;
                    // The URI is requeued first; then a retry is scheduled after the current delay
                    // and the delay is doubled.
                    case 2:
                        ((AppMeasurementImpl) registration.c).getPendingTriggerUris().add((TriggerUri) registration.b);
                        AppMeasurementImpl retrying = (AppMeasurementImpl) registration.c;
                        // Delays run 1, 2, 4, 8, 16 and 32 seconds; the failure after the
                        // 32-second retry sees 64, resets to 1 and schedules nothing, leaving the
                        // URI queued.
                        if (retrying.triggerRetryDelaySeconds > 32) {
                            retrying.triggerRetryDelaySeconds = 1;
                            retrying.getLogger().warningLog.logValues(Logger.safeValue(((AppMeasurementImpl) registration.c).getMeasurementSettings().getAppId()), Logger.safeValue(cause.toString()), "registerTriggerAsync failed. May try later. App ID, throwable");
                            return;
                        }
                        retrying.getLogger().warningLog.logThreeValues("registerTriggerAsync failed. App ID, delay in seconds, throwable", Logger.safeValue(((AppMeasurementImpl) registration.c).getMeasurementSettings().getAppId()), Logger.safeValue(String.valueOf(((AppMeasurementImpl) registration.c).triggerRetryDelaySeconds)), Logger.safeValue(cause.toString()));
                        AppMeasurementImpl scheduling = (AppMeasurementImpl) registration.c;
                        int delay = scheduling.triggerRetryDelaySeconds;
                        if (scheduling.retryScheduler == null) {
                            scheduling.retryScheduler = new RetryScheduler(scheduling, (MeasurementServices) scheduling.services, 0);
                        }
                        // Seconds become milliseconds: a delay of 8 schedules 8000.
                        scheduling.retryScheduler.schedule((long) (delay * 1000));
                        ((AppMeasurementImpl) registration.c).triggerRetryDelaySeconds <<= 1;
                        return;
                    // The URI is not requeued; the delay resets and the queue moves on to the next
                    // URI.
                    case 3:
                        ((AppMeasurementImpl) registration.c).getLogger().errorLog.logValues(Logger.safeValue(((AppMeasurementImpl) registration.c).getMeasurementSettings().getAppId()), cause, "registerTriggerAsync failed. Dropping URI. App ID, Throwable");
                        registration.w();
                        ((AppMeasurementImpl) registration.c).triggerRetryDelaySeconds = 1;
                        ((AppMeasurementImpl) registration.c).processTriggerQueue();
                        return;
                    default:
                        return;
                }
            case 18:
                QueueDispatcher queue;
                // After each task the loop goes on while fewer than 16 have run, and past 16 only
                // while the dispatcher reports that no dispatch is needed.
                int runs = 0;
                do {
                    try {
                        ((Runnable) this.target).run();
                    } catch (Throwable th3) {
                        // A throwing task is handed to s.o with EmptyContext so the remaining
                        // queued tasks still run.
                        s.o(EmptyContext.INSTANCE, th3);
                    }
                    queue = (QueueDispatcher) this.argument;
                    AtomicIntegerFieldUpdater updater = QueueDispatcher.runningWorkers;
                    Runnable nextTask = queue.pollTask();
                    // An empty queue ends the loop without dispatching this runnable again.
                    if (nextTask == null) {
                        return;
                    }
                    this.target = nextTask;
                } while (++runs < 16 || !queue.dispatcher.isDispatchNeeded());
                // yield to the dispatcher after a batch of tasks
                queue.dispatcher.dispatch(queue, this);
                return;
            // Ping branch: starts a SwitchRunnable with op 18 for the address on a new thread,
            // then reposts this runnable on the activity's pingHandler one second later, so the
            // ping repeats while the handler keeps it.
            default:
                String address = (String) this.argument;
                PingSpeedViewActivity pingSpeedViewActivity = (PingSpeedViewActivity) this.target;
                new Thread(new SwitchRunnable(address, 18, pingSpeedViewActivity)).start();
                Handler pingHandler = ((PingSpeedViewActivity) this.target).pingHandler;
                if (pingHandler != null) {
                    pingHandler.postDelayed(this, 1000);
                    return;
                } else {
                    // An uninitialized pingHandler raises Kotlin's uninitialized-property
                    // exception; the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("pingHandler");
                    throw null;
                }
        }
    }

    @Override
    public final String toString() {
        // Only branch 17 has its own text, built from the class's simple name with the
        // registration appended as a held value; every other branch uses Object.toString.
        switch (this.opId) {
            case 17:
                ReceiverRegistry helper = new ReceiverRegistry(DispatchRunnable.class.getSimpleName(), 0);
                w0_2 registration = (w0_2) this.argument;
                ValueHolder holder = new ValueHolder();
                ((ValueHolder) helper.tail).next = holder;
                helper.tail = holder;
                holder.value = registration;
                return helper.toString();
            default:
                return super.toString();
        }
    }
}
