/*
 * Supplies the app's AppConfig, preferring the copy saved in AppSettings and downloading a new one
 * only when the caller forces it, when the saved copy is older than its own update interval, or
 * when nothing is saved and the stored fail time is over a day old. Downloads go through
 * fetchConfigFromServer. It adds the device, permission, network and cell parameters from
 * buildConfigParams to the configured URL as query parameters, then saves the result and the time
 * it was fetched. A static timestamp shared by every caller keeps download attempts at least a
 * minute apart.
 */
package com.bradania.android.sdk.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.api.ApiClient;
import com.bradania.android.sdk.config.AppConfigLoader;
import com.bradania.android.sdk.data.CellInfo2;
import com.bradania.android.sdk.data.config.AppConfig;
import com.bradania.android.sdk.telephony.TelephonyProvider;

import java.util.HashMap;

import androidx.core.location.LocationManagerCompat;
import okhttp3.HttpUrl;
import androidx.core.content.ContextCompat;

public class ConfigUtils {

    /**
     * Epoch milliseconds of the last attempt that got past the checks in fetchConfigFromServer; it
     * is set before the request, so a failed attempt also blocks further attempts for a minute.
     */
    private static long lastFetchTime = 0;

    /**
     * Never forces a download, so the saved copy is returned while it is fresh.
     */
    public static AppConfig getConfig3(Context context, Location location)
    {
        return getConfig2(context, location, false);
    }

    /** getConfig3 under the name the workers call. */
    public static AppConfig getConfig(Context context, Location location) {
        return getConfig3(context, location);
    }

    /**
     * Reads only the stored copy, with no network call and no update of the range values in
     * AppSettings.
     */
    public static AppConfig loadSavedConfig(Context context){
        return AppSettings.getInstance(context).getSavedConfig();
    }

    /**
     * Returns current config
     * @param context - Application context
     * @param location - User's location
     * @param forceUpdate - load the config from the server right away
     * @return Saved or downloaded AppConfig
     */
    public static AppConfig getConfig2(Context context, Location location, boolean forceUpdate)
    {
        AppConfig ads = null;

        try
        {
            // A null context throws here; the catch below logs it and the method returns null.
            context = context.getApplicationContext();
            if(forceUpdate)
            {
                EDebug.log("ConfigUtils::getConfig(): forceUpdate == true");
                ads = fetchConfigFromServer(context, location);
            }
            else
            {
                ads = AppSettings.getInstance(context).getSavedConfig();
                if (ads != null) {
                    //load from the SharedPrefs
                    EDebug.log("ConfigUtils::getConfig(): Load Config from the SharedPref");
                    //Check if config is old
                    long lastupdate = AppSettings.getInstance(context).getLastConfigUpdateTime();
                    // The update interval is in seconds; for example a last update at 1,000,000 ms
                    // with an interval of 3600 becomes stale after 4,600,000 ms, and 1000L makes
                    // the product a long.
                    if(lastupdate + ads.getUpdateInterval() * 1000L < System.currentTimeMillis())
                    {
                        //Config is old. Download new one from server
                        EDebug.log("ConfigUtils::getConfig(): Old config. Need to refresh");
                        AppConfig fetched = fetchConfigFromServer(context, location);
                        // A failed refresh returns null, so the stale saved config is kept and
                        // still returned.
                        if (fetched != null) ads = fetched;
                    }
                } else {
                    EDebug.log("ConfigUtils::getConfig(): Load Config from the server");
                    long failCount = AppSettings.getInstance(context).getConfigFailTime();
                    // 24*60*60*1000 is 86,400,000 ms; inside that window nothing is fetched and
                    // null is returned, while a fail time of 0 allows an immediate download.
                    if(failCount + 24*60*60*1000 < System.currentTimeMillis()) {
                        //we are download config
                        ads = fetchConfigFromServer(context, location);
                    }
                }
            }

        } catch (Exception e) {
            EDebug.log(e);
        }

        try {

            // Range bounds go into AppSettings on every call that has a config, saved or fetched;
            // this has its own catch so a failure here still returns the config.
            if (ads != null && ads.getParameters() != null && ads.getParameters().getRange() != null) {
                int rMin = ads.getParameters().getRange().getMin(context);
                AppSettings.getInstance(context.getApplicationContext()).setRangeMin(rMin);
                int rMax = ads.getParameters().getRange().getMax(context);
                AppSettings.getInstance(context.getApplicationContext()).setRangeMax(rMax);
            }
        } catch (Exception e) {
            EDebug.log(e);
        }
        return ads;
    }

    /**
     * Returns null without any network use for a null context, on the main thread, or within a
     * minute of the previous attempt; otherwise it blocks until the request finishes.
     */
    public static AppConfig fetchConfigFromServer(Context context, Location location)
    {
        AppConfig tmp = null;

        if(context == null)
        {
            EDebug.log("ConfigUtils::getConfigFromTheServer(): context == null");
            return null;
        }

        if(Looper.getMainLooper().getThread() == Thread.currentThread()) {
            EDebug.log("ConfigUtils::getConfigFromTheServer(): CONFIG DOWNLOAD IN UI THREAD!");
            return null;
        }

        // For example, an attempt at t followed by another at t+30 s gets null even if the first
        // one failed.
        if(System.currentTimeMillis() - lastFetchTime < 60 * 1000)
        {
            EDebug.log("ConfigUtils::Skip load config too often");
            return null;
        }
        context = context.getApplicationContext();

        lastFetchTime = System.currentTimeMillis();
        try {
            // If building the query fails, the inner catch logs it and the request goes to the
            // unmodified link.
            String link = AppConfigLoader.loadConfig(context).getConfigUrl();
            try
            {
                String l = GeoUtils.getCountryCode(context, location);
                HashMap<String, String> params = buildConfigParams(context, l);
                if(  params.isEmpty() == false ) {
                    // Parameters are added in HashMap order, so their order in the URL is not
                    // fixed; an unparsable link throws here and falls back to the plain link.
                    HttpUrl.Builder url = HttpUrl.parse(link).newBuilder(link);
                    for (String k : params.keySet())
                        url.addQueryParameter(k , params.get(k));
                    link = url.build().toString();
                }
            }catch (Exception e ){
                EDebug.log(e);
            }

            // Runs synchronously on the calling thread; a null body is logged and nothing is
            // saved.
            tmp = (AppConfig) ApiClient.getInstance().service.getAdsConfig_v2(link).execute().body();
            if (tmp == null) {
                EDebug.log("ConfigUtils::getConfigFromTheServer():config == null");
            }
            else {
                //Save last fetch time and update config:
                AppSettings.getInstance(context).setLastConfigUpdateTime(System.currentTimeMillis());
                AppSettings.getInstance(context).saveConfig(tmp);
            }
        }catch (Exception e){
            // Any exception, including a network failure, gives null and leaves the saved config
            // and update time unchanged.
            tmp = null;
            EDebug.log(e);
        }
        return tmp;

    }

    /**
     * May trigger a download through getConfig3 when the saved copy is stale; returns null when
     * there is no config, url settings are missing, the URL is empty, or anything throws.
     */
    public static String getConfigValue(Context context) {
        try {
            AppConfig ads = getConfig3(context, null);
            if (ads != null && ads.getParameters() != null && ads.getParameters().getUrlSettings() != null) {
                    String url = ads.getParameters().getUrlSettings().getUrl(context);
                    if (url != null && !url.isEmpty()) {
                        return url;
                    }
            }
        } catch (Exception e) {
            EDebug.log(e);
        }

        return null;
    }

    /**
     * The location argument is the country code and is sent as cc when not null; a null context
     * gives an empty map, and the caller then uses the base URL.
     */
    private static HashMap<String, String> buildConfigParams(Context context, String location)
    {
        HashMap<String, String> params = new HashMap<>();
        if(context == null)
            return params;

        Boolean isGpsPermission = Boolean.FALSE;
        // Below API 29 background location needs no separate grant, so it follows isGpsPermission.
        Boolean isGpsPermissionBackground = Boolean.TRUE;

        // Both fine and coarse location must be granted for isGpsPermission.
        if((ContextCompat.checkSelfPermission(  context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission( context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) )
            isGpsPermission = Boolean.TRUE;

        // From API 29 the background grant is checked on its own, independent of the fine and
        // coarse result.
        if (Build.VERSION.SDK_INT >= 29) {
            isGpsPermissionBackground = (ContextCompat.checkSelfPermission( context, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED);
        } else
            isGpsPermissionBackground = isGpsPermission;

        boolean isDataSharing = AppSettings.getInstance(context).isDataSharingEnabled();

        params.put("DataSharing", isDataSharing ? "1" : "0");
        params.put("bo", String.valueOf(NetworkUtils.getBoValue(context)));
        params.put("Manufacturer", Build.MANUFACTURER);
        params.put("Model", Build.MODEL);
        params.put("Hardware", Build.HARDWARE);

        String msisdn = AppSettings.getInstance(context).getMsisdn();
        String os_customerID = AppSettings.getInstance(context).getUserId();

        // MSISDN and UserID are only sent when not empty; a null from AppSettings would throw here
        // and the caller falls back to the plain URL.
        if (!msisdn.isEmpty()) {
            params.put("MSISDN", msisdn);
        }

        if (!os_customerID.isEmpty()) {
            params.put("UserID", os_customerID);
        }

        if (location != null) {
            params.put("cc", location);
        }

        String nso = null;
        String NetworkOperator = null;
        String SimOperator = null;

        TelephonyManager tm = TelephonyProvider.getInstance().getTelephonyManager(context);
        if(tm != null) {
            NetworkOperator = tm.getNetworkOperator();
            SimOperator = tm.getSimOperator();
        }

        // Whether location services are on, reported in the loc value.
        boolean isGeolocationEnabled = LocationManagerCompat.isLocationEnabled((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));

        String pn = context.getApplicationContext().getPackageName();
        String u = AppSettings.getInstance(context).getUniqueId();

        CellInfo2 cell_info = ConnectionInfoProvider.getInstance().getCellInfo(context);

        // Used when no cell info is available, giving cnt "0-0-0#0-0-0#0-0-0".
        String enb = "0-0-0";
        String cid = "0-0-0";
        String tac = "0-0-0";

        if (cell_info != null) {
            enb = cell_info.getEnb();
            cid = cell_info.getCid();
            tac = cell_info.getTac();
        }

        Float maxBandwith = null;
        try{
            // The value is rounded to two decimals; on an exception whatever was read is kept, and
            // mb is sent only if it is not null.
            maxBandwith = AppSettings.getInstance(context).getMaxBandwidth();
            maxBandwith = NetworkUtils.roundFloat(maxBandwith, 2);
        }catch (Exception e){
            EDebug.log(e);
        }

        // 0 - no location permission, 1 - fine and coarse location granted,
        // 2 - background location granted (below API 29, with fine and coarse)
        int loc;
        // Background permission takes precedence.
        if(isGpsPermissionBackground)
            loc = 2;
        else
        {
            // For example, API 30 with the background grant and location services off gives "2-0",
            // and no grants with services on gives "0-1".
            loc = isGpsPermission ? 1 : 0;
        }
        String loc_string = String.valueOf(loc) + "-"  + (isGeolocationEnabled ? "1" : "0");
        params.put("loc", loc_string);

        params.put("pn", pn);
        String version = "4.2.242";
        params.put("v", version);
        params.put("u", u);
        if (maxBandwith != null)
            params.put("mb", maxBandwith.toString());


        // nso is sent only when both operator strings are present, joined with a hyphen.
        if (NetworkOperator != null && SimOperator != null) {
            nso = NetworkOperator + "-" + SimOperator;

            params.put("nso", nso);
        }

        String cnt = enb + "#" + cid + "#" + tac;
        params.put("cnt", cnt);

        return params;
    }
}
