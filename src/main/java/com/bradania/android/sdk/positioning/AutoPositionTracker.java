/*
 * Infers whether the device is indoors, outdoors or in between, using GPS satellite signal
 * quality, the serving cell's signal strength, and light, proximity and magnetic readings, and
 * reports the result as a label and a confidence number. getInstance creates one shared tracker.
 * start registers the sensor listener and, when GPS is enabled and fine location permission is
 * granted, registers a GPS or GNSS status listener on the main thread. Each satellite status event
 * runs processGpsStatus, which updates sliding windows, scores the three states, stores the winner
 * in a static state and appends its confidence to a static history. addAutoPosition later reads
 * that static state to fill a JSON object, falling back to reverse geocoding when no state was
 * decided, and stop removes the listeners.
 */
package com.bradania.android.sdk.positioning;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;


import androidx.core.content.ContextCompat;
import concurrent.HandlerExecutor;
import androidx.core.app.ActivityCompat;

import com.bradania.android.sdk.net.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoPositionTracker {

    /**
     * Minimum time between GPS location updates in milliseconds, passed to requestLocationUpdates
     * together with a minimum distance of 1 metre.
     */
    private static final int ONE_SECOND = 1000; // 1sec
    private Context context;
    private SensorManager sensorManager;
    private SensorEventListener sensorListener;
    private LocationListener locationListener;
    private LocationManager locationManager;

    private Sensor lightSensor;
    /**
     * Latest raw light reading, overwritten on each sensor event; updateScores compares it against
     * 3000 and 1500.
     */
    private float lightValue;

    private Sensor proximitySensor;
    /**
     * Latest proximity reading. updateScores takes its else-if branch only when this is above 3,
     * and it stays 0 on devices without a proximity sensor unless set through setProximityValue.
     */
    private float proximityValue;

    private Sensor magneticSensor;
    /**
     * Magnitude of the latest magnetic field vector; scoreMagneticTrend samples it once per GPS
     * status event, not once per sensor event.
     */
    private float magneticValue;

    /**
     * Set by initThresholds. The first three are compared with the average SNR and the last three
     * mostly with the satellite count, though updateScores also subtracts 2 from some of them and
     * compares the result with the SNR.
     */
    private float highThreshold = 0f;
    private float midThreshold = 0f;
    private float lowThreshold = 0f;
    private float nearThreshold = 0f;
    private float farThreshold = 0f;
    private float veryNearThreshold = 0f;

    /**
     * Per-sample scores: each classification adds to them, picks the largest and resets all three
     * to zero, so nothing carries over between GPS samples.
     */
    private float indoorScore = 0f;
    private float semiScore = 0f;
    private float outdoorScore = 0f;

    /**
     * Static, so the last decided state (0 unknown, 1 indoor, 2 semi, 3 outdoor) is shared by the
     * static getters and survives stop. It only changes when a classification produces a strict
     * winner or a three-way tie.
     */
    private static Integer environmentState = 0;

    private Boolean hasProximitySensor = false;
    private Calendar calendar = Calendar.getInstance();
    private Boolean hasLightSensor = false;
    private Boolean hasMagneticSensor = false;

    /**
     * Counts processed GPS samples; reaching 30 marks the SNR window as full. It keeps counting
     * after that but is only compared with 30.
     */
    private int sampleCount = 0;
    /**
     * Average SNR of each of the last 30 GPS samples, oldest at index 0 and newest at index 29.
     */
    private float[] satelliteSnrWindow = {
            0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
            0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f
    };

    /**
     * snrDiffs[i] holds the SNR at window slot i minus the SNR nine samples later, so a positive
     * value is a drop in signal over nine samples.
     */
    private float[] snrDiffs = {
            0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
            0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f

    };
    /**
     * Largest drop in snrDiffs; stays 0 until the SNR window has received 30 samples.
     */
    private float snrDiffMax = 0f;

    private TelephonyManager telephonyManager;
    /**
     * Serving cell signal strength in dBm for the last ten samples, newest at index 9; zeros mark
     * slots not yet filled since the last cell change.
     */
    private float[] cellSignalWindow = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
    private float cellSignalDbm = 0f;
    /**
     * Cell identity seen on the previous sample; a different identity clears the window so that a
     * handover is not read as a signal trend.
     */
    private int lastCellId = 0;
    private int cellId = 0;

    /**
     * Magnetic magnitude captured at each of the last ten GPS samples, newest at index 9.
     */
    private float[] magneticWindow = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
    private float magneticVariance = 0f;

    /**
     * True until 30 GPS samples have arrived, which keeps snrDiffMax at 0 while the SNR window
     * still holds its initial zeros.
     */
    private boolean windowFilling = true;
    private boolean ready = true;

    /**
     * Static history of the confidence value produced by each classification; cleared by start and
     * serialized by addAutoPosition.
     */
    private static final List<Integer> sampleHistory = new ArrayList<>();

    private static AutoPositionTracker instance;

    /**
     * Status listener used below API 30; it fetches the current GpsStatus from the location
     * manager on each event.
     */
    private GpsStatus.Listener gpsStatusListener;

    /**
     * Status callback used from API 30, where registerGpsCallbacks registers it instead of the
     * older listener.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private GnssStatus.Callback gnssCallback;


    /**
     * Clears the history and registers the sensors before checking GPS. If the GPS provider is
     * disabled or fine location permission is missing, it returns with the sensors still
     * registered but no status listener, so no classification runs, because classifyEnvironment is
     * reached only from GPS status events. Otherwise the GPS callbacks are registered on the main
     * thread: through the main executor from API 28, and through a Handler on the main looper
     * before that.
     */
    public void start() {
        sampleHistory.clear();
        registerSensors();
        // The location manager is first assigned here, so stop and getLocationManager see null
        // before start has run.
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            if (context.checkSelfPermission(
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ContextCompat.getMainExecutor(context).execute(() -> startGpsUpdates(this));
            } else {
                Handler handler = new Handler(context.getMainLooper());
                HandlerExecutor handlerExecutor = new HandlerExecutor(0, handler);
                handlerExecutor.execute(() -> startGpsUpdates(this));
            }
        }
    }

    /**
     * Returns the population variance (sum of squared deviations divided by n), computed in double
     * and returned as float. Example: {40, 70} has mean 55 and variance (225 + 225) / 2 = 225. An
     * empty array gives 0 / 0 and so NaN.
     */
    public static float computeVariance(float[] data) {
        double mean = 0;
        double variance = 0;
        for (float val : data) {
            mean = mean + val;
        }
        mean = mean / data.length;
        for (float val : data) {
            double diff = (val - mean);
            variance = variance + diff * diff;
        }
        return (float) variance / data.length;
    }

    /**
     * Private, so instances come only from getInstance. Thresholds are set before the listeners
     * are built; the listeners only record readings or forward status events, and nothing is
     * registered until start.
     */
    private AutoPositionTracker(Context context) {
        this.context = context;
        initThresholds();
        this.sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        sensorListener = new SensorEventListener() {
            // Keeps only the newest value of each sensor type; the values are read when the next
            // GPS sample is classified.
            public void onSensorChanged(SensorEvent event) {
                if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                    proximityValue = event.values[0];
                }
                if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                    lightValue = event.values[0];
                }
                if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                    // Euclidean magnitude of the three axis components; for example (30, 40, 0)
                    // gives 50.
                    magneticValue = (float) Math.sqrt(event.values[0] * event.values[0] + event.values[1] * event.values[1] + event.values[2] * event.values[2]);
                }
            }

            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };


        this.gpsStatusListener = new GpsStatus.Listener() {
            @Override
            public void onGpsStatusChanged(int event) {
                if (ActivityCompat.checkSelfPermission(getContext(AutoPositionTracker.this), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // Passing null lets the location manager allocate a fresh status object on each
                // event.
                GpsStatus gpsStatus = getLocationManager(AutoPositionTracker.this).getGpsStatus(null);

                AutoPositionTracker.handleGpsStatus(AutoPositionTracker.this, gpsStatus);
            }
        };

        this.gnssCallback = new GnssStatus.Callback() {
            @Override
            public void onSatelliteStatusChanged(GnssStatus status) {
                if (getContext(AutoPositionTracker.this).checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // This callback is registered only when the SDK level is at least 30, so the
                // conversion below runs and processGpsStatus receives a GpsStatus built from the
                // GNSS status.
                GpsStatus gpsStatus = null;
                if (Build.VERSION.SDK_INT >= 30) {
                    gpsStatus = GpsStatus.create(status, 0);
                }
                AutoPositionTracker.handleGpsStatus(AutoPositionTracker.this, gpsStatus);
            }
        };

        // Location fixes themselves are not used; the listener exists for requestLocationUpdates
        // in registerGpsCallbacks, which keeps the GPS provider active while status events are
        // processed.
        this.locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };

    }

    /**
     * Maps the static state to a label; any value outside 0 to 3 also reads as unknown.
     */
    public static String getEnvironmentLabel() {
        switch (environmentState) {
            case 0:
                return "unknown";
            case 1:
                return "indoor";
            case 2:
                return "semi";
            case 3:
                return "outdoor";
        }
        return "unknown";
    }

    /**
     * Confidence on a scale where 100 means indoor, 50 semi and 0 outdoor. Unknown gives -1, which
     * addAutoPosition treats as no GPS decision.
     */
    public static Integer getConfidence() {
        switch (environmentState) {
            case 0:
                return -1;
            case 1:
                return 100;
            case 2:
                return 50;
            case 3:
                return 0;
        }
        return -1;
    }

    private void processGpsStatus(GpsStatus status) {
        // Bound for the loop below; because the counter grows only for satellites with a signal,
        // the loop stops early only once more than this many such satellites have been counted.
        int maxSatellites = status.getMaxSatellites();
        Iterator<GpsSatellite> satellites = status.getSatellites().iterator();
        int satCount = 0;
        float totalSnr = 0;

        // average SNR over the GPS satellites (PRN below 33) that report a signal
        while (satellites.hasNext() && satCount <= maxSatellites) {
            GpsSatellite satellite = satellites.next();
            int prn = satellite.getPrn();
            float snr = satellite.getSnr();

            if (snr > 0 && prn < 33) {
                satCount++;
                totalSnr += snr;
            }
        }

        // With no qualifying satellites the average is 0 rather than a division by zero.
        float avgSnr = satCount == 0 ? 0f : totalSnr / satCount;

        // Shifts left by one, dropping the oldest average, so the newest can go into index 29.
        for (int i = 0; i < 29; i++) {
            satelliteSnrWindow[i] = satelliteSnrWindow[i + 1];
        }
        satelliteSnrWindow[29] = avgSnr;
        sampleCount++;
        if (sampleCount == 30) {
            windowFilling = false;
        }
        if (!windowFilling) {
            // Compares each slot with the one nine places later, across indices 0 to 28. Example:
            // 30 at slot 3 and 22 at slot 12 gives a drop of 8, above the 6.5 used by
            // updateScores.
            for (int i = 0; i < 20; i++) {
                snrDiffs[i] = satelliteSnrWindow[i] - satelliteSnrWindow[i + 9];
            }
            snrDiffMax = snrDiffs[0];
            for (int i = 1; i < snrDiffs.length; i++) {
                float val = snrDiffs[i];
                if (val > snrDiffMax) {
                    snrDiffMax = val;
                }
            }
        }

        // A null or empty list skips the cell update, and the cell window keeps its contents.
        List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
        if (cellInfoList != null && !cellInfoList.isEmpty()) {
            for (int i = 0; i < cellInfoList.size(); i++) {
                // Only registered cells are used. Each one found overwrites cellId and
                // cellSignalDbm, so when there are several, the last one in the list decides
                // lastCellId.
                if (cellInfoList.get(i).isRegistered()) {
                    if (cellInfoList.get(i) instanceof CellInfoWcdma) {
                        CellInfoWcdma wcdma = (CellInfoWcdma) cellInfoList.get(i);
                        CellSignalStrengthWcdma cellStrength = wcdma.getCellSignalStrength();
                        // The identity comes from a different getter for each technology: CID for
                        // WCDMA and GSM, CI for LTE, base station id for CDMA.
                        cellId = wcdma.getCellIdentity().getCid();

                        cellSignalDbm = (float) cellStrength.getDbm();
                        wcdma.getCellIdentity().getCid();
                        cellStrength.getDbm();
                    } else if (cellInfoList.get(i) instanceof CellInfoGsm) {
                        CellInfoGsm gsm = (CellInfoGsm) cellInfoList.get(i);
                        CellSignalStrengthGsm cellStrength = gsm.getCellSignalStrength();
                        cellId = gsm.getCellIdentity().getCid();

                        cellSignalDbm = (float) cellStrength.getDbm();
                        gsm.getCellIdentity().getCid();
                        cellStrength.getDbm();
                    } else if (cellInfoList.get(i) instanceof CellInfoLte) {
                        CellInfoLte lte = (CellInfoLte) cellInfoList.get(i);
                        CellSignalStrengthLte cellStrength = lte.getCellSignalStrength();
                        cellId = lte.getCellIdentity().getCi();

                        cellSignalDbm = (float) cellStrength.getDbm();
                        lte.getCellIdentity().getCi();
                        cellStrength.getDbm();
                    } else if (cellInfoList.get(i) instanceof CellInfoCdma) {
                        CellInfoCdma cdma = (CellInfoCdma) cellInfoList.get(i);
                        CellSignalStrengthCdma cellStrength = cdma.getCellSignalStrength();
                        cellId = cdma.getCellIdentity().getBasestationId();

                        cellSignalDbm = (float) cellStrength.getDbm();
                        cdma.getCellIdentity().getBasestationId();
                        cellStrength.getDbm();
                    }

                    // Same cell: slide the window and append the new reading. New cell: discard
                    // the old readings but keep the current one at index 9, so ten consecutive
                    // samples on one cell are needed before index 0 is non-zero again. A
                    // registered cell of another type leaves cellId and cellSignalDbm unchanged,
                    // so the previous reading is appended again.
                    if (cellId == lastCellId) {
                        for (int j = 0; j < 9; j++) {
                            cellSignalWindow[j] = cellSignalWindow[j + 1];
                        }
                        cellSignalWindow[9] = cellSignalDbm;
                    } else {
                        for (int k = 0; k < 9; k++) {
                            cellSignalWindow[k] = 0f;
                        }
                        cellSignalWindow[9] = cellSignalDbm;
                    }
                    lastCellId = cellId;
                }
            }
        }
        // Classification runs on every status event, even while the SNR, cell or magnetic windows
        // are still filling.
        classifyEnvironment(satCount, avgSnr);
    }

    /**
     * With proximity above 3, the else-if chain adds to at most one score and the first matching
     * rule wins. For example, 5 satellites with light above 3000 add 10 to outdoor, an SNR of 25
     * with 3 satellites adds 8 to semi, and an SNR of 20 with 3 satellites adds 8 to indoor.
     * Otherwise the checks are independent, so one sample can add to several scores.
     */
    private void updateScores(int satCount, float avgSnr) {
        // Refreshed on each sample so the hour-of-day rule uses the current time.
        calendar = Calendar.getInstance();
        if (proximityValue > 3) {
            if (lightValue > 3000 && satCount > farThreshold) {
                outdoorScore += 10.0f;
            } else if (avgSnr > highThreshold && satCount > farThreshold) {
                outdoorScore += 9.0f;
            } else if (avgSnr > highThreshold && satCount > veryNearThreshold) {
                semiScore += 8.0f;
            } else if (avgSnr > highThreshold) {
                indoorScore += 9.0f;
            } else if (avgSnr > midThreshold && satCount <= farThreshold) {
                indoorScore += 8.0f;
            } else if (avgSnr > midThreshold && snrDiffMax > 6.5) {
                indoorScore += 9.0f;
            } else if (avgSnr > midThreshold) {
                semiScore += 8.0f;
            } else if (avgSnr < lowThreshold || satCount < nearThreshold) {
                indoorScore += 10.0f;
            } else if (calendar.get(11) > 9 && calendar.get(11) < 17) {
                if (lightValue < 1500) {
                    indoorScore += 9.0f;
                }
            } else if (snrDiffMax > 6.5) {
                indoorScore += 7.0f;
            }
        } else {
            // Here some thresholds are offset by 2 and compared with avgSnr: nearThreshold - 2 is
            // 2.5 and farThreshold - 2 is 1.5.
            if (satCount > 4.5 && avgSnr > nearThreshold - 2) {
                outdoorScore += 9.0f;
            }
            if (satCount > 4.5 && snrDiffMax > 6.5 && avgSnr < farThreshold - 2) {
                indoorScore += 7.0f;
            }
            if (satCount > 2.5 && avgSnr > midThreshold - 2 && avgSnr < nearThreshold - 2) {
                semiScore += 7.0f;
            }
            if (satCount < 2.5 && avgSnr < veryNearThreshold - 2) {
                indoorScore += 9.0f;
            }
            // With no satellites avgSnr is 0, which fails the checks above, so only this rule
            // fires and adds 10 to indoor.
            if (satCount < 0.5) {
                indoorScore += 10.0f;
            }
        }
    }

    /**
     * Adds the GPS, cell and magnetic scores, then records a state only for a strict winner. A
     * three-way tie sets unknown, and a tie for first between two states leaves the previous state
     * in place. The resulting confidence is appended to the history even when the state did not
     * change, and the scores are then reset for the next sample.
     */
    private void classifyEnvironment(int satCount, float avgSnr) {
        updateScores(satCount, avgSnr);
        scoreCellTrend();
        scoreMagneticTrend();

        if (outdoorScore > indoorScore && outdoorScore > semiScore) {
            environmentState = 3;
        } else if (semiScore > indoorScore && semiScore > outdoorScore) {
            environmentState = 2;
        } else if (indoorScore > outdoorScore && indoorScore > semiScore) {
            environmentState = 1;
        } else {
            if (indoorScore == outdoorScore && indoorScore == semiScore) {
                environmentState = 0;
            }
        }

        sampleHistory.add(getConfidence());
        indoorScore = 0f;
        semiScore = 0f;
        outdoorScore = 0f;
    }

    /**
     * Runs only when the oldest slot is non-zero, which after a reset takes ten readings on the
     * same cell. It compares newest with oldest: going from -95 to -80 dBm gives +15 and adds 6 to
     * outdoor, while a drop of more than 10 dB adds 6 to indoor.
     */
    private void scoreCellTrend() {
        if (cellSignalWindow[0] != 0) {
            float delta = cellSignalWindow[9] - cellSignalWindow[0];
            if (delta > 10) {
                outdoorScore += 6.0f;
            } else if (delta < -10) {
                indoorScore += 6.0f;
            }
        }
    }


    /**
     * Samples the magnetic magnitude once per GPS sample into a ten-slot window. Once the oldest
     * slot is non-zero, a variance above 150 adds 3 to indoor; for example, readings alternating
     * between 40 and 70 give a variance of 225.
     */
    private void scoreMagneticTrend() {
        for (int i = 0; i < 9; i++) {
            magneticWindow[i] = magneticWindow[i + 1];
        }
        magneticWindow[9] = magneticValue;
        if (magneticWindow[0] != 0) {
            magneticVariance = computeVariance(magneticWindow);
            if (magneticVariance > 150) {
                indoorScore += 3.0f;
            }
        }
    }


    /**
     * Returns the static list itself, so callers see later additions and the clear done by start.
     */
    public static List<Integer> getSampleHistory() {
        return sampleHistory;
    }


    /**
     * With a decided GPS state (confidence 0 or more), writes the source, label and history. With
     * an unknown state, it reverse geocodes the location and checks whether the first address line
     * still contains a digit once the postal code is removed. With a digit, it writes indoor only
     * when Wi-Fi is connected and nothing otherwise; without a digit, it writes outdoor.
     */
    public static void addAutoPosition(Context context, Location location, JSONObject json) throws JSONException {
        int confidence = getConfidence();
        if (confidence < 0) {
            try {
                Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // No result makes get(0) throw; that, and any other failure in this block, is
                // swallowed by the catch below, leaving json untouched.
                String postalCode = addresses.get(0).getPostalCode();
                String cleanedAddress = addresses.get(0).getAddressLine(0).replace(postalCode != null ? postalCode : "", "");
                Pattern pattern = Pattern.compile("\\d");
                Matcher matcher = pattern.matcher(cleanedAddress);
                if (matcher.find()) {
                    if (NetworkUtils.isWifiConnected(context)) {
                        json.put("autoPosition", "indoor");
                        json.put("autoPositionSource", "Wifi");
                    }
                } else {
                    json.put("autoPosition", "outdoor");
                    json.put("autoPositionSource", "Address");
                }
            } catch (Exception ignored) {
            }
        } else {
            json.put("autoPositionSource", "GPS");
            json.put("autoPosition", getEnvironmentLabel());
            // Each value is followed by a bar, so a history of [100, 50, 100] becomes
            // "100|50|100|"; an empty history gives an empty string.
            String samplesString = "";
            for (Integer val : getSampleHistory()) {
                samplesString += val + "|";
            }
            json.put("autoPositionSamples", samplesString);
        }
    }

    /**
     * Double-checked creation: the context passed on the first call is kept for the life of the
     * instance, and later contexts are ignored.
     */
    public static AutoPositionTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (AutoPositionTracker.class) {
                if (instance == null) {
                    instance = new AutoPositionTracker(context);
                }
            }
        }
        return instance;
    }

    /**
     * Scans the full sensor list for the three types, then registers the default sensor of each
     * type found with the shared listener at the normal rate. The presence flags are never
     * cleared.
     */
    private void registerSensors() {
        List<Sensor> sensors = sensorManager
                .getSensorList(Sensor.TYPE_ALL);
        for (int i = 0; i < sensors.size(); i++) {
            if (((Sensor) sensors.get(i)).getType() == Sensor.TYPE_LIGHT) {
                hasLightSensor = true;
            }
            if (((Sensor) sensors.get(i)).getType() == Sensor.TYPE_PROXIMITY) {
                hasProximitySensor = true;
            }
            if (((Sensor) sensors.get(i)).getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                hasMagneticSensor = true;
            }
        }

        if (hasLightSensor) {
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            sensorManager.registerListener(sensorListener, lightSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);

        }
        if (hasProximitySensor) {
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            sensorManager.registerListener(sensorListener, proximitySensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (hasMagneticSensor) {
            magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            sensorManager.registerListener(sensorListener, magneticSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * The first three are SNR levels. The last three are satellite counts placed between whole
     * numbers, so satCount > 3.5 means at least 4 satellites.
     */
    private void initThresholds() {
        highThreshold = 23f;
        midThreshold = 18f;
        lowThreshold = 15f;
        nearThreshold = 4.5f;
        farThreshold = 3.5f;
        veryNearThreshold = 1.5f;
    }

    /**
     * Unregisters the sensor listener from all sensors, then the status listener matching the API
     * level used in registerGpsCallbacks, then location updates. Any exception is ignored; for
     * example, if start never ran, locationManager is null, and the sensor listener has already
     * been removed when that fails.
     */
    public void stop() {
        try {
            sensorManager.unregisterListener(sensorListener);
            if (Build.VERSION.SDK_INT >= 30) {
                locationManager.unregisterGnssStatusCallback(gnssCallback);
            } else {
                locationManager.removeGpsStatusListener(gpsStatusListener);
            }
            locationManager.removeUpdates(locationListener);
        } catch (Exception ignored) {
        }
    }

    /**
     * Static accessor the anonymous listeners use to reach the tracker's context.
     */
    public static Context getContext(AutoPositionTracker autoPositionTracker) {
        return autoPositionTracker.context;
    }

    /**
     * Overwrites the reading used by the next classification and returns the value given; the two
     * setters below work the same way.
     */
    public static float setProximityValue(AutoPositionTracker tracker, float value) {
        tracker.proximityValue = value;
        return value;
    }

    public static float setLightValue(AutoPositionTracker tracker, float value) {
        tracker.lightValue = value;
        return value;
    }

    public static float setMagneticValue(AutoPositionTracker tracker, float value) {
        tracker.magneticValue = value;
        return value;
    }

    /**
     * Returns null until start has run.
     */
    public static LocationManager getLocationManager(AutoPositionTracker tracker) {
        return tracker.locationManager;
    }

    /**
     * Needs locationManager, which start assigns before posting this to the main thread. Location
     * updates are requested every second with a minimum distance of 1 metre.
     */
    private void registerGpsCallbacks() {
        if (Build.VERSION.SDK_INT >= 30) {
            locationManager.registerGnssStatusCallback(gnssCallback);
        } else {
            locationManager.addGpsStatusListener(gpsStatusListener);
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, ONE_SECOND, 1, locationListener);
    }

    /**
     * Entry point that start posts to the main thread.
     */
    public static void startGpsUpdates(AutoPositionTracker tracker) {
        tracker.registerGpsCallbacks();
    }

    /**
     * Entry point both status listeners use to hand each status to processGpsStatus.
     */
    public static void handleGpsStatus(AutoPositionTracker tracker, GpsStatus gpsStatus) {
        tracker.processGpsStatus(gpsStatus);
    }
}
