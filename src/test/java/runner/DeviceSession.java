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
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;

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

import static org.robolectric.Shadows.shadowOf;

/**
 * The device stand-in: starts the app from its launcher activity and reads commands on standard
 * input (screen, tap, type, back, wait, quit). Not a test: run by DeviceRunner; surefire
 * excludes this package and the Assume guards -Dtest=.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class DeviceSession {
    static final String ENABLE_PROPERTY = "runner.session";

    private final ArrayDeque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void session() throws Exception {
        Assume.assumeTrue("only run from DeviceRunner", Boolean.getBoolean(ENABLE_PROPERTY));
        Context app = RuntimeEnvironment.getApplication();
        Device.load().apply(app);
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; System.out.flush()) {
            String[] w = line.trim().split("\\s+", 2);
            String arg = w.length > 1 ? w[1] : "";
            switch (w[0]) {
                case "screen":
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
                    String[] t = arg.split("\\s+", 2);
                    View v = find(t[0]);
                    if (v instanceof androidx.appcompat.widget.SearchView) {
                        ((androidx.appcompat.widget.SearchView) v).setQuery(t.length > 1 ? t[1] : "", true);
                    } else if (v instanceof SearchView) {
                        ((SearchView) v).setQuery(t.length > 1 ? t[1] : "", true);
                    } else if (v instanceof EditText) {
                        ((EditText) v).setText(t.length > 1 ? t[1] : "");
                    } else {
                        System.out.println("no text field: " + t[0]);
                        break;
                    }
                    settle();
                    System.out.println("typed " + t[0]);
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
                    while (r != null && !Intent.ACTION_GET_CONTENT.equals(r.intent.getAction())) {
                        r = shadowOf(current()).getNextStartedActivityForResult();
                    }
                    if (r == null) {
                        System.out.println("no pick pending");
                        break;
                    }
                    shadowOf(current()).receiveResult(r.intent, Activity.RESULT_OK,
                            new Intent().setData(android.net.Uri.fromFile(new java.io.File(arg).getAbsoluteFile())));
                    settle();
                    System.out.println("picked " + arg);
                    break;
                }
                case "wait":
                    long end = SystemClock.uptimeMillis() + Long.parseLong(arg.isEmpty() ? "1000" : arg);
                    while (SystemClock.uptimeMillis() < end) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                        Thread.sleep(10);
                        settle();
                    }
                    System.out.println("waited " + arg);
                    break;
                case "quit":
                    System.out.println("bye");
                    return;
                case "":
                    break;
                default:
                    System.out.println("commands: screen | tap <id> | type <id> <text> | pick <file> | back | wait <ms> | quit");
            }
        }
    }

    private Activity current() {
        return stack.peek().get();
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        System.out.println("activity: " + cls.getSimpleName());
    }

    /** Runs what is due on the main thread, follows started activities and drops finished ones. */
    private void settle() throws ClassNotFoundException {
        for (boolean changed = true; changed; ) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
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
            for (ActivityController<? extends Activity> top = stack.peek(); top != null && top.get().isFinishing()
                    && stack.size() > 1; top = stack.peek()) {
                stack.pop().pause().stop().destroy();
                stack.peek().restart().resume();
                System.out.println("activity: " + current().getClass().getSimpleName());
                changed = true;
            }
        }
    }

    private View find(String idName) {
        Activity activity = current();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) {
            return null;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return v != null ? v : activity.findViewById(id);
    }

    private void tap(String idName) throws ClassNotFoundException {
        View v = find(idName);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        MenuItem item = popup == null || id == 0 ? null : popup.getMenu().findItem(id);
        if (v != null) {
            v.performClick();
        } else if (item != null) {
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
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) == 0x7f) {
            String text = v instanceof TextView ? ((TextView) v).getText().toString() : v instanceof ViewGroup ? labels(v) : "";
            System.out.println(v.getResources().getResourceEntryName(v.getId()) + " " + v.getClass().getSimpleName()
                    + (text.isEmpty() ? "" : " \"" + text + "\""));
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
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.getId() == View.NO_ID && child instanceof TextView) {
                sb.append(sb.length() == 0 ? "" : " ").append(((TextView) child).getText());
            }
        }
        return sb.toString();
    }
}
