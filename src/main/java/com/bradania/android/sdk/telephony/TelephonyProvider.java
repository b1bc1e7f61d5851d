package com.bradania.android.sdk.telephony;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import org.json.JSONObject;

import java.util.List;

public class TelephonyProvider {

    private static final TelephonyProvider instance = new TelephonyProvider();

    public static TelephonyProvider getInstance() {
        return instance;
    }

    public TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The TelephonyManager of the default data SIM. */
    public TelephonyManager getSimTelephonyManager(Context context) {
        TelephonyManager tm = getTelephonyManager(context);
        Integer subId = getDefaultDataSubId();
        // A null manager stays null, and without a valid default data subscription the unbound
        // manager is returned.
        return tm != null && subId != null ? tm.createForSubscriptionId(subId) : tm;
    }

    public Integer getDefaultDataSubId() {
        int id = SubscriptionManager.getDefaultDataSubscriptionId();
        // INVALID_SUBSCRIPTION_ID becomes null, so callers never take it for a real id.
        return id == SubscriptionManager.INVALID_SUBSCRIPTION_ID ? null : id;
    }

    public Integer getDefaultSubId() {
        int id = SubscriptionManager.getDefaultSubscriptionId();
        return id == SubscriptionManager.INVALID_SUBSCRIPTION_ID ? null : id;
    }

    public Integer getPhoneCount(Context context) {
        TelephonyManager tm = getTelephonyManager(context);
        // Null when the telephony service is not available.
        return tm == null ? null : tm.getActiveModemCount();
    }

    /** The data network type (TelephonyManager.NETWORK_TYPE_*), null if it cannot be read. */
    public Integer getNetworkState(Context context) {
        try {
            // A missing service or a refused permission both end in the catch, so either gives
            // null.
            return getTelephonyManager(context).getDataNetworkType();
        } catch (Exception e) {
            return null;
        }
    }

    /** The active SIMs, "subId_<id>" -> {SimSlot, Carrier, MCC, MNC, CountryIso}; null if not permitted. */
    public static JSONObject getSubscriptions(Context context) {
        try {
            SubscriptionManager sm = context.getSystemService(SubscriptionManager.class);
            // A missing SubscriptionManager or an empty SIM list gives an empty object, and only
            // an exception gives null.
            List<SubscriptionInfo> infos = sm == null ? null : sm.getActiveSubscriptionInfoList();
            JSONObject json = new JSONObject();
            if (infos != null) {
                for (SubscriptionInfo info : infos) {
                    JSONObject sub = new JSONObject();
                    sub.put("SimSlot", info.getSimSlotIndex());
                    // String.valueOf turns a null carrier name into the text "null".
                    sub.put("Carrier", String.valueOf(info.getCarrierName()));
                    sub.put("MCC", info.getMccString());
                    sub.put("MNC", info.getMncString());
                    sub.put("CountryIso", info.getCountryIso());
                    // Keyed by subscription id, so two SIMs never overwrite each other.
                    json.put("subId_" + info.getSubscriptionId(), sub);
                }
            }
            return json;
        } catch (Exception e) {
            return null;
        }
    }
}
