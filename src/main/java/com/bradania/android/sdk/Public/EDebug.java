/*
 * Static logging helpers shared by the SDK. Every l overload funnels into l(String), which drops
 * null or empty messages. The throwable variants first turn the stack trace into text with
 * getStackTraceString, and the format variant applies String.format only when arguments are given.
 * The static file field anchors sendLogFiles, which offers every file in that file's directory in
 * a multi-choice dialog and shares the picked ones through an email-type chooser.
 */
package com.bradania.android.sdk.Public;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.widget.Toast;

import androidx.collection.ArraySet;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Debug logging helpers for the SDK.
 */
public final class EDebug {

    private static final String TAG = "MAIN_LOG";
    private static final int chunkSize = 2048;

    public static final String VISIBLE_LOG_TAG = "BRADANIA_SDK_LOG";

    /**
     * Static state shared by writeToLogFile and sendLogFiles; while file is null, sendLogFiles
     * only logs a hint and returns, and writeToLogFile writes nothing.
     */
    private static File file;
    private static FileWriter fileWriter;

    public interface OLog {
        void l(String message);
    }

    public static OLog outLog;

    public static void initWritableLogs(Context context) {
    }

    public static void setSDKUserID(String userID) {
    }

    /**
     * The dialog lists names in the same order as the files array used to resolve the choices, so
     * a checked index maps straight to files[index]. For example, checking items 0 and 2 and then
     * unchecking 0 leaves {2}, and only files[2] is sent. Any exception while building the dialog
     * is logged, not thrown.
     */
    public static void sendLogFiles(final Activity activity) {
        try {
            if (file == null) {
                l("@ file == null Init writable EDebug before using!");
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Choose files");

            final File parentDir = file.getParentFile();
            final File[] files = parentDir.listFiles();

            List<String> filePaths = new ArrayList<String>();
            for (File file : files) {
                filePaths.add(file.getName());
            }

            final Set<Integer> selected = new ArraySet<>(0);
            builder.setMultiChoiceItems(filePaths.toArray(new String[0]), null, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    if (isChecked) {
                        selected.add(which);
                    } else {
                        selected.remove(which);
                    }
                }
            });

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    List<File> filesSelected = new ArrayList<>();
                    for (int index : selected) {
                        filesSelected.add(files[index]);
                    }
                    _sendLogFiles(activity, filesSelected);
                }
            });

            builder.setNegativeButton("Cancel", null);

            Dialog dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            EDebug.l(e);
        }
    }

    /**
     * All static synchronized methods lock on the EDebug class, so calls from different threads
     * run one at a time. The log wrappers are not synchronized themselves but take the lock
     * through l.
     */
    public static synchronized void l(String message) {
        if (message == null || message.isEmpty()) {
            return;
        }


    }

    public static void log(String message) {
        l(message);
    }

    public static void log(Throwable throwable) {
        l(throwable);
    }

    public static void log(Throwable throwable, String message) {
        l(throwable, message);
    }

    /**
     * Formatting uses Locale.US and happens only when arguments are passed, so l("50%") with no
     * arguments is passed on as written instead of failing in String.format.
     */
    public static synchronized void l(String message, Object... args) {
        if (args != null && args.length > 0) {
            message = String.format(Locale.US, message, args);
        }
        l(message);
    }

    public static synchronized void l(Throwable throwable) {
        l(getStackTraceString(throwable));
    }

    /**
     * The stack trace and the message go out as two separate entries, trace first; a null
     * throwable skips the trace.
     */
    public static synchronized void l(Throwable throwable, String message) {
        if (throwable != null) {
            l(getStackTraceString(throwable));
        }
        l(message);
    }

    public static synchronized void l(Throwable throwable, String format, Object... args) {
        if (throwable != null) {
            l(getStackTraceString(throwable));
        }
        l(format, args);
    }

    /**
     * Each entry becomes one line: date and time to milliseconds, a fixed bracketed tag, the
     * process and thread ids, then the message. The file is created if missing, and the writer is
     * opened once in append mode and reused by later calls; write errors are printed, not thrown.
     */
    private static synchronized void writeToLogFile(String logMessage) {
        if (file == null) {
            return;
        }

        int pid = Process.myPid();
        int ptid = Process.myTid();

        String prefix = "pid:" + pid + " " +
                "tid:" + ptid;

        String wholeLog = prefix + " | " + logMessage;

        String currentTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.US).format(new Date());

        try {
            String message = currentTime + ":" + "[4.2.242]" + ":" + wholeLog + "\n";
            if (!file.exists()) {
                file.createNewFile();
            }

            if (fileWriter == null) {
                fileWriter = new FileWriter(file, true);
            }

            fileWriter.write(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty or null selection shows a toast on the UI thread and stops. Directories are
     * skipped, and the remaining files go into one ACTION_SEND_MULTIPLE intent as an EXTRA_STREAM
     * list.
     */
    private static void _sendLogFiles(final Activity activity, List<File> files) {
        try {
            final ArrayList<Uri> uris = new ArrayList<>();

            if (files == null || files.isEmpty()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "No selected log files", Toast.LENGTH_LONG).show();
                    }
                });
                return;
            }

            for (File file : files) {
                if (file.isFile()) {
                    Uri uri = FileProvider.d(activity, file);

                    uris.add(uri);
                }
            }

            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("vnd.android.cursor.dir/email");
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "SDK logs");
            activity.startActivity(
                    Intent.createChooser(shareIntent, "SDK Logs"));
        } catch (Exception e) {
            EDebug.l(e);
        }
    }

    /**
     * The trace is printed into an in-memory writer and flushed before being read back. The
     * throwable must be non-null; the two-argument l overloads check this before calling.
     */
    public static String getStackTraceString(Throwable tr) {
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw, false);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
