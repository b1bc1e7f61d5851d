package runner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import com.bradania.android.sdk.BaseProbe;
import com.bradania.android.sdk.Public.IReportConnectionIssue;
import com.bradania.android.sdk.Public.IVoIPTestListener;
import com.bradania.android.sdk.Public.Model.YouTubeTestResult;
import com.bradania.android.sdk.Public.PayloadType;
import com.bradania.android.sdk.Public.VoIPCallTaskResult;
import com.bradania.android.sdk.Public.YouTubeTestListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device stand-in: starts the app from its launcher activity and reads commands on standard
 * input (screen, tap, type, select, back, wait, device, quit), and plays a calling app of the SDK (sdk,
 * received). Not a test: run by DeviceRunner; surefire excludes this package and the Assume
 * guards -Dtest=.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class DeviceSession {
    /**
     * Set only by DeviceRunner; without it the Assume in session() skips the test.
     */
    static final String ENABLE_PROPERTY = "runner.session";

    /**
     * Started activities, top first; the top is current(). Empty only once closed is set.
     */
    private final ArrayDeque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Toasts already printed: screen prints a toast once, and only when a new one was shown.
     */
    private int toastsSeen;
    /**
     * Set when the last activity finishes; it ends the command loop.
     */
    private boolean closed;

    @Test
    public void session() throws Exception {
        Assume.assumeTrue("only run from DeviceRunner", Boolean.getBoolean(ENABLE_PROPERTY));
        Context app = RuntimeEnvironment.getApplication();
        Device phone = Device.load();
        // The app's own launcher intent, as the home screen would start it.
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        // Output is flushed after each command so a reader on the pipe sees the answer at once;
        // the loop ends on quit, end of input or closed.
        for (String line; !closed && (line = in.readLine()) != null; System.out.flush()) {
            // Only the first word is the command; the rest, spaces kept, is its argument: "type
            // name a b" gives type and "name a b".
            String[] w = line.trim().split("\\s+", 2);
            String arg = w.length > 1 ? w[1] : "";
            switch (w[0]) {
                case "screen":
                    if (ShadowToast.shownToastCount() > toastsSeen) {
                        toastsSeen = ShadowToast.shownToastCount();
                        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                    }
                    System.out.println("activity: " + current().getClass().getSimpleName());
                    dump(current().getWindow().getDecorView());
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    if (dialog != null && dialog.isShowing()) {
                        System.out.println("dialog:");
                        dump(dialog.getWindow().getDecorView());
                    }
                    break;
                case "tap":
                    tap(arg);
                    break;
                case "type": {
                    // The text may hold spaces; with no text the field is cleared.
                    String[] t = arg.split("\\s+", 2);
                    View v = find(t[0]);
                    // The AppCompat search view is not a platform SearchView, so both are checked;
                    // submit true runs the query listener as pressing search would.
                    if (v instanceof androidx.appcompat.widget.SearchView) {
                        ((androidx.appcompat.widget.SearchView) v).setQuery(t.length > 1 ? t[1] : "", true);
                    } else if (v instanceof SearchView) {
                        ((SearchView) v).setQuery(t.length > 1 ? t[1] : "", true);
                    } else if (v instanceof EditText) {
                        ((EditText) v).setText(t.length > 1 ? t[1] : "");
                    } else {
                        System.out.println("no text field: " + t[0]);
                        // Leaves the switch: nothing was typed, so no settle and no "typed".
                        break;
                    }
                    settle();
                    System.out.println("typed " + t[0]);
                    break;
                }
                case "select": {
                    // a touch on the list's item: a spinner takes it as its selection, another list as a click
                    String[] t = arg.split("\\s+", 2);
                    View v = find(t[0]);
                    if (!(v instanceof AdapterView) || t.length < 2) {
                        System.out.println("no list: " + t[0]);
                        break;
                    }
                    AdapterView<?> list = (AdapterView<?>) v;
                    // An adapter position, not a position on screen.
                    int position = Integer.parseInt(t[1]);
                    if (list instanceof AbsSpinner) {
                        list.setSelection(position);
                    } else {
                        // getChildAt counts laid-out children only, so the position is shifted by
                        // the first visible one: position 7 with 5 first visible is child 2.
                        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                                list.getItemIdAtPosition(position));
                    }
                    settle();
                    System.out.println("selected " + t[0] + " " + list.getItemAtPosition(position));
                    break;
                }
                case "back":
                    current().onBackPressed();
                    settle();
                    System.out.println("back");
                    break;
                case "pick": {
                    // the system's picker: the user picks this file for the pending GET_CONTENT
                    ShadowActivity.IntentForResult r = shadowOf(current()).getNextStartedActivityForResult();
                    // Other started-for-result intents are taken and dropped until a GET_CONTENT
                    // is found.
                    while (r != null && !Intent.ACTION_GET_CONTENT.equals(r.intent.getAction())) {
                        r = shadowOf(current()).getNextStartedActivityForResult();
                    }
                    if (r == null) {
                        System.out.println("no pick pending");
                        break;
                    }
                    // A relative path is resolved against the working directory.
                    shadowOf(current()).receiveResult(r.intent, Activity.RESULT_OK,
                            new Intent().setData(android.net.Uri.fromFile(new java.io.File(arg).getAbsoluteFile())));
                    settle();
                    System.out.println("picked " + arg);
                    break;
                }
                case "wait":
                    // 1000 ms when no argument is given; the deadline is on the main looper's
                    // clock.
                    long end = SystemClock.uptimeMillis() + Long.parseLong(arg.isEmpty() ? "1000" : arg);
                    while (SystemClock.uptimeMillis() < end) {
                        // The paused looper's clock only moves by idleFor; the real sleep gives
                        // background threads time to post their results.
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                        Thread.sleep(10);
                        settle();
                    }
                    System.out.println("waited " + arg);
                    break;
                case "sdk":
                    // Split once: the call's name, then its own arguments as one string.
                    sdk(app, arg.split("\\s+", 2));
                    break;
                case "device":
                    // the phone changes while the app runs: keys of stubs/device.properties, for the rest of the session
                    for (String pair : arg.split("\\s+")) {
                        String[] kv = pair.split("=", 2);
                        phone.settings.setProperty(kv[0], kv.length > 1 ? kv[1] : "");
                    }
                    phone.apply(app);
                    settle();
                    System.out.println("device " + arg);
                    break;
                case "received": {
                    // what the stand-in logger has received at that path, oldest first
                    List<String> bodies = server.LoggerHandler.received(arg);
                    for (String body : bodies) {
                        System.out.println(arg + " " + body);
                    }
                    System.out.println("received " + bodies.size() + " at " + arg);
                    break;
                }
                case "quit":
                    System.out.println("bye");
                    // Returning ends the test normally, so the runner exits with 0.
                    return;
                case "":
                    break;
                default:
                    System.out.println("commands: screen | tap <id> | type <id> <text> | select <id> <position> | pick <file>"
                            + " | back | wait <ms> | sdk <call> [args] | received <path> | device <key>=<value> ... | quit");
            }
            if (closed) {
                // the last activity has finished: the phone is back at its launcher
                System.out.println("closed");
            }
        }
    }

    /** One of the SDK's public calls, made as a calling app would; prints what its callback or return value gives. */
    private void sdk(Context app, String[] a) throws Exception {
        String arg = a.length > 1 ? a[1] : "";
        // Each call adds one answer here, from a callback on any thread or at once for calls with
        // no callback.
        BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        switch (a[0]) {
            case "networkType":
                BaseProbe.getNetworkType(app, type -> answers.add("networkType " + type + "\n"));
                break;
            case "state":
                answers.add(fields(BaseProbe.getSDKState(app)));
                break;
            case "report":
                BaseProbe.reportConnectionIssue(app, 0, arg, null, null, new IReportConnectionIssue() {
                    @Override
                    public void onSuccess() {
                        answers.add("report sent\n");
                    }

                    @Override
                    public void onError(String message) {
                        answers.add("report error " + message + "\n");
                    }
                });
                break;
            case "job":
                BaseProbe.startJobManually(app);
                answers.add("job started\n");
                break;
            case "passive":
                BaseProbe.startPassiveWorkerManually(app);
                answers.add("passive worker started\n");
                break;
            case "backup":
                BaseProbe.startBackupWorkerManually(app);
                answers.add("backup worker started\n");
                break;
            case "reset":
                BaseProbe.resetBackgroundTasks(app);
                answers.add("background tasks reset\n");
                break;
            case "stop":
                BaseProbe.stop();
                answers.add("stopped\n");
                break;
            case "voip": {
                // sdk voip <server> <call duration> <call attempts>, SIP and RTP timeouts of 20 s
                String[] v = arg.split("\\s+");
                BaseProbe.startVoIPTest2(app, v[0], Long.parseLong(v[1]), Integer.parseInt(v[2]), 20, PayloadType.G723_2,
                        new IVoIPTestListener() {
                            @Override
                            public void onProgress(int progress) {
                                // only the call's result is printed
                            }

                            @Override
                            public void onResult(VoIPCallTaskResult result) {
                                answers.add(fields(result));
                            }

                            @Override
                            public void onFatalError(String message) {
                                answers.add("voip error " + message + "\n");
                            }
                        });
                break;
            }
            case "youtube":
                BaseProbe.startYoutubeTest2(app, new YouTubeTestListener() {
                    @Override
                    public void onResult(YouTubeTestResult result) {
                        answers.add(fields(result));
                    }

                    @Override
                    public void onError(String message) {
                        answers.add("youtube error " + message + "\n");
                    }
                });
                break;
            default:
                System.out.println("sdk calls: networkType | state | report <comment> | job | passive | backup | reset | stop"
                        + " | voip <server> <duration> <attempts> | youtube");
                // Unknown call: help only, with no wait.
                return;
        }
        // the answer comes on the SDK's thread; meanwhile the main thread runs what it is given
        long end = SystemClock.uptimeMillis() + 120_000;
        String answer = null;
        while (answer == null && SystemClock.uptimeMillis() < end) {
            answer = answers.poll(10, TimeUnit.MILLISECONDS);
            settle();
        }
        // Only the first answer is printed; a later one goes to a queue no one reads.
        System.out.print(answer != null ? answer : "sdk " + a[0] + ": no answer\n");
    }

    /** A result's fields, one a line: name and value; a map's entries likewise. */
    private static String fields(Object result) {
        StringBuilder sb = new StringBuilder();
        // Declared fields of the result's own class only, not inherited ones; static fields are
        // skipped.
        for (Field field : result.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // Needed for private fields.
            field.setAccessible(true);
            try {
                Object value = field.get(result);
                // A Map field prints its entries in place of its own name: a map of a to 1 prints
                // "a 1". String.valueOf keeps a null value out of Map.of, which rejects nulls, and
                // prints it as "null".
                for (Map.Entry<?, ?> entry : (value instanceof Map ? (Map<?, ?>) value : Map.of(field.getName(), String.valueOf(value))).entrySet()) {
                    sb.append(entry.getKey()).append(' ').append(entry.getValue()).append('\n');
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }

    private Activity current() {
        // Needs a non-empty stack; after closed, peek gives null.
        return stack.peek().get();
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        // The component's class is loaded by name, so only activities on this classpath can start.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            // The covered activity is paused and stopped before setup runs the new one through
            // create, start and resume.
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        System.out.println("activity: " + cls.getSimpleName());
    }

    /** Runs what is due on the main thread, follows started activities and drops finished ones. */
    private void settle() throws ClassNotFoundException {
        // Repeats until a pass neither starts nor finishes an activity, since each change may post
        // more work.
        for (boolean changed = true; changed; ) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            // One started intent per pass; the loop picks up the rest.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                changed = true;
                if (Device.PERMISSIONS.equals(next.getAction())) {
                    // the system's permission screen: the user allows
                    Device.allow(current(), next);
                    System.out.println("allowed " + String.join(" ", next.getStringArrayExtra(Device.NAMES)));
                } else if (next.getComponent() == null) {
                    System.out.println("intent: " + next.getAction() + " " + (next.getData() != null ? next.getData()
                            : next.getExtras() != null ? next.getExtras().keySet() : ""));
                } else {
                    launch(next);
                }
            }
            // The closed guard keeps current() off an empty stack.
            if (!closed && current().isFinishing()) {
                // Activities below the top are already stopped, so they are only destroyed.
                stack.pop().pause().stop().destroy();
                // finished activities below it are gone as well
                while (!stack.isEmpty() && current().isFinishing()) {
                    stack.pop().destroy();
                }
                if (stack.isEmpty()) {
                    closed = true;
                    return;
                }
                // The uncovered activity comes back through restart and resume, as after returning
                // to it.
                stack.peek().restart().resume();
                System.out.println("activity: " + current().getClass().getSimpleName());
                changed = true;
            }
        }
    }

    private View find(String idName) {
        Activity activity = current();
        // Ids are looked up by entry name in the app's package; an unknown name gives 0 and no
        // view.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) {
            return null;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog is searched first, so it hides a view with the same id in the activity
        // behind it.
        View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return v != null ? v : activity.findViewById(id);
    }

    private void tap(String idName) throws ClassNotFoundException {
        View v = find(idName);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The same name is looked up among the latest popup menu's items.
        int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        MenuItem item = popup == null || id == 0 ? null : popup.getMenu().findItem(id);
        // A view takes precedence over a menu item with the same id.
        if (v != null) {
            v.performClick();
        } else if (item != null) {
            // The listener is called directly, then the popup dismissed, as a tap on an item
            // would.
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
            popup.dismiss();
        } else {
            System.out.println("no view: " + idName);
            return;
        }
        settle();
        System.out.println("tapped " + idName);
    }

    /** Visible views that have a resource id: entry name, class, text. */
    private static void dump(View v) {
        // An invisible or gone view hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids in the app's own package, 0x7f in the top byte; framework views are not
        // printed, but their children are still walked.
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) == 0x7f) {
            String text = v instanceof TextView ? ((TextView) v).getText().toString() : v instanceof ViewGroup ? labels(v) : "";
            System.out.println(v.getResources().getResourceEntryName(v.getId()) + " " + v.getClass().getSimpleName()
                    + (text.isEmpty() ? "" : " \"" + text + "\""));
            if (v instanceof WebView) {
                System.out.println("url: " + shadowOf((WebView) v).getLastLoadedUrl());
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The texts of a group's visible children that have no id of their own, as a tile's label. */
    private static String labels(View v) {
        StringBuilder sb = new StringBuilder();
        // Direct children only; the instanceof check gives an empty label for a view that is not a
        // group.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.getId() == View.NO_ID && child instanceof TextView) {
                sb.append(sb.length() == 0 ? "" : " ").append(((TextView) child).getText());
            }
        }
        return sb.toString();
    }
}
