package com.bradania.android.sdk.positioning;

import android.content.Context;
import android.os.Build;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.IReportConnectionIssue;
import com.bradania.android.sdk.Room.AppDatabase;
import com.bradania.android.sdk.Room.BackupData;
import com.bradania.android.sdk.net.AppSettings;
import com.bradania.android.sdk.net.NetworkUtils;
import com.bradania.android.sdk.telephony.TelephonyProvider;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the user's report of a connection issue with the phone's state to the logger, on a thread;
 * a report that cannot be sent is kept as BackupData "logConnectionIssue" for the backup worker.
 */
public class ConnectionIssueReporter {

    private final Context context;

    public ConnectionIssueReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    public void report(int sessionId, String comment, String category, HashMap<String, Object> customFields, IReportConnectionIssue callback) {
        new Thread(() -> {
            try {
                JSONObject json = new JSONObject();
                json.put("SessionID", sessionId);
                json.put("Comment", comment);
                json.put("Category", category);
                if (customFields != null) {
                    JSONObject custom = new JSONObject();
                    for (Map.Entry<String, Object> field : customFields.entrySet()) {
                        custom.put(field.getKey(), field.getValue());
                    }
                    json.put("CustomFields", custom);
                }
                json.put("UniqueID", AppSettings.getInstance(context).getUniqueId());
                json.put("ActiveConnection", NetworkUtils.getConnectionType(context, TelephonyProvider.getInstance().getTelephonyManager(context)));
                json.put("Brand", Build.BRAND);
                json.put("Model", Build.MODEL);
                json.put("OSVersion", Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE);
                json.put("Timestamp", System.currentTimeMillis());
                if (new ConnectionIssueLogger(context).sendBackupToLog(json.toString(), 0)) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    return;
                }
                BackupData backup = new BackupData();
                backup.timestamp = System.currentTimeMillis();
                backup.type = "logConnectionIssue";
                backup.data = json.toString();
                AppDatabase.getInstance(context).backupDataDao().insert(new BackupData[]{backup});
                if (callback != null) {
                    callback.onError("Not sent; kept to be sent later");
                }
            } catch (Exception e) {
                EDebug.l(e);
                if (callback != null) {
                    callback.onError(e.getMessage());
                }
            }
        }).start();
    }
}
