/*
 * Builds histograms of cellular signal measurements. Each recordSignalStrength call reads one
 * SignalStrength sample and adds one count per accepted metric to a map keyed by the measured
 * value. toJson then turns the non-empty maps into one JSON object keyed by metric name. On API
 * level Q and later the per-technology CellSignalStrength objects are read directly; on older
 * levels the LTE getters are reached through reflection and the GSM value is converted from ASU. A
 * value is accepted when its SignalStrengthMappers validator or mapper returns non-null, and the
 * maps accumulate across calls because nothing here clears them.
 */
package com.bradania.android.sdk.data;

import android.os.Build;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.net.SignalStrengthMappers;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CellSignalCollector {

    /**
     * Each map goes from a measured value to the number of samples that reported it; for example,
     * two samples with SS-RSRP -95 leave the entry -95 -> 2. The raw reading is the key, not the
     * mapper's return value.
     */
    public HashMap<Integer, Integer> nrSsSinrCounts = new HashMap<>();
    public HashMap<Integer, Integer> nrSsRsrqCounts = new HashMap<>();
    public HashMap<Integer, Integer> nrSsRsrpCounts = new HashMap<>();
    public HashMap<Integer, Integer> nrCsiSinrCounts = new HashMap<>();
    public HashMap<Integer, Integer> nrCsiRsrqCounts = new HashMap<>();
    public HashMap<Integer, Integer> nrCsiRsrpCounts = new HashMap<>();
    public HashMap<Integer, Integer> nrLevelCounts = new HashMap<>();

    /**
     * LTE RSSNR is stored after integer division by 10, so its keys are on a different scale from
     * the raw getter. An LTE RSRP sample that passes neither the direct check nor the ASU check
     * adds nothing, while an ASU value that converts but then fails validation is counted under
     * Integer.MAX_VALUE.
     */
    public HashMap<Integer, Integer> lteRsrpCounts = new HashMap<>();
    public HashMap<Integer, Integer> lteRsrqCounts = new HashMap<>();
    public HashMap<Integer, Integer> lteRssnrCounts = new HashMap<>();
    public HashMap<Integer, Integer> lteCqiCounts = new HashMap<>();
    public HashMap<Integer, Integer> lteRssiCounts = new HashMap<>();
    public HashMap<Integer, Integer> lteLevelCounts = new HashMap<>();
    public HashMap<Integer, Integer> lteTimingAdvanceCounts = new HashMap<>();

    /**
     * Each WCDMA sample on API Q and later adds exactly one RSCP count, using Integer.MAX_VALUE as
     * the key when neither the dBm reading nor the ASU conversion is valid. EcNo is counted
     * without validation.
     */
    public HashMap<Integer, Integer> wcdmaRscpCounts = new HashMap<>();
    public HashMap<Integer, Integer> wcdmaEcNoCounts = new HashMap<>();

    public HashMap<Integer, Integer> tdscdmaRsrpCounts = new HashMap<>();
    public HashMap<Integer, Integer> tdscdmaLevelCounts = new HashMap<>();

    /**
     * As with WCDMA, each GSM sample on API Q and later adds exactly one RSSI count, with
     * Integer.MAX_VALUE standing for an unusable reading.
     */
    public HashMap<Integer, Integer> gsmRssiCounts = new HashMap<>();
    public HashMap<Integer, Integer> gsmBerCounts = new HashMap<>();
    public HashMap<Integer, Integer> gsmLevelCounts = new HashMap<>();
    public HashMap<Integer, Integer> gsmTimingAdvanceCounts = new HashMap<>();

    /**
     * Reads a "name=value" field out of SignalStrength.toString(). It takes the text after the
     * first '=' that follows fieldName, up to the next space, and strips commas. If fieldName does
     * not occur, the substring call throws and the empty string is returned.
     */
    private String extractValue(String signal, String fieldName) {
        String result = "";
        try {
            result = signal.substring(signal.indexOf(fieldName));
            // Example: from "nrLevel=3 ..." this yields "3".
            result = result.substring(result.indexOf("=") + 1, result.indexOf(" "));
            result = result.replace(",", "");
        } catch (Exception e) {
            // Do nothing
        }
        return result;
    }

    /**
     * Maps that never received a count are left out, so the result can be an empty object when
     * nothing has been recorded yet.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        putCounts(json, "NR_SS_SINR", nrSsSinrCounts);
        putCounts(json, "NR_SS_RSRQ", nrSsRsrqCounts);
        putCounts(json, "NR_SS_RSRP", nrSsRsrpCounts);
        putCounts(json, "NR_CSI_SINR", nrCsiSinrCounts);
        putCounts(json, "NR_CSI_RSRQ", nrCsiRsrqCounts);
        putCounts(json, "NR_CSI_RSRP", nrCsiRsrpCounts);
        putCounts(json, "NR_LEVEL", nrLevelCounts);
        putCounts(json, "LTE_RSRP", lteRsrpCounts);
        putCounts(json, "LTE_RSRQ", lteRsrqCounts);
        putCounts(json, "LTE_RSSNR", lteRssnrCounts);
        putCounts(json, "LTE_CQI", lteCqiCounts);
        putCounts(json, "LTE_RSSI", lteRssiCounts);
        putCounts(json, "LTE_LEVEL", lteLevelCounts);
        putCounts(json, "LTE_TIMING_ADVANCE", lteTimingAdvanceCounts);
        putCounts(json, "WCDMA_RSCP", wcdmaRscpCounts);
        putCounts(json, "WCDMA_ECNO", wcdmaEcNoCounts);
        putCounts(json, "TDSCDMA_RSRP", tdscdmaRsrpCounts);
        putCounts(json, "TDSCDMA_LEVEL", tdscdmaLevelCounts);
        putCounts(json, "GSM_RSSI", gsmRssiCounts);
        putCounts(json, "GSM_BER", gsmBerCounts);
        putCounts(json, "GSM_LEVEL", gsmLevelCounts);
        putCounts(json, "GSM_TIMING_ADVANCE", gsmTimingAdvanceCounts);
        return json;
    }

    /**
     * All failures are caught and logged, so a bad sample never reaches the caller; counts already
     * added before the failure remain.
     */
    public void recordSignalStrength(SignalStrength signalStrength) {
        try {
            String signalStrengthString = signalStrength.toString();

            // The NR level is parsed from the string form on every API level, so it is recorded
            // even on devices below Q.
            String nrLevelStr = extractValue(signalStrengthString, "nrLevel");
            if (!nrLevelStr.isEmpty()) {
                // A non-numeric value makes parseInt throw. The outer catch then ends the whole
                // call before any per-cell metric is recorded.
                int nrLevel = Integer.parseInt(nrLevelStr);
                increment(nrLevelCounts, nrLevel);
            }

            // getCellSignalStrengths exists only from API Q, so this gate chooses between the
            // typed per-cell path and the reflective path below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                boolean nrRecorded = false;
                boolean lteRecorded = false;
                boolean wcdmaRecorded = false;
                boolean tdscdmaRecorded = false;
                boolean gsmRecorded = false;

                // only the first cell of each technology is recorded
                for (CellSignalStrength cell : signalStrength.getCellSignalStrengths()) {
                    // NR
                    if (cell instanceof CellSignalStrengthNr && !nrRecorded) {
                        CellSignalStrengthNr nrCell = (CellSignalStrengthNr) cell;
                        // Each NR metric is counted only when its mapper returns non-null for the
                        // raw value. The raw value, not the mapped one, becomes the key.
                        if (SignalStrengthMappers.NrSignalMapper.mapSsSinr(nrCell.getSsSinr()) != null) {
                            increment(nrSsSinrCounts, nrCell.getSsSinr());
                        }

                        if (SignalStrengthMappers.NrSignalMapper.mapSsRsrq(nrCell.getSsRsrq()) != null) {
                            increment(nrSsRsrqCounts, nrCell.getSsRsrq());
                        }

                        // When SS-RSRP is rejected, getDbm is tried with the same mapper as a
                        // fallback, so one NR cell adds at most one SS-RSRP count.
                        if (SignalStrengthMappers.NrSignalMapper.mapRsrp(nrCell.getSsRsrp()) != null) {
                            increment(nrSsRsrpCounts, nrCell.getSsRsrp());

                        } else if (SignalStrengthMappers.NrSignalMapper.mapRsrp(nrCell.getDbm()) != null) {
                            increment(nrSsRsrpCounts, nrCell.getDbm());
                        }

                        if (SignalStrengthMappers.NrSignalMapper.mapCsiSinr(nrCell.getCsiSinr()) != null) {
                            increment(nrCsiSinrCounts, nrCell.getCsiSinr());
                        }
                        
                        if (SignalStrengthMappers.NrSignalMapper.mapCsiRsrq(nrCell.getCsiRsrq()) != null) {
                            increment(nrCsiRsrqCounts, nrCell.getCsiRsrq());
                        }

                        // CSI-RSRP is checked with the same mapRsrp used for SS-RSRP; there is no
                        // separate CSI-RSRP mapper.
                        if (SignalStrengthMappers.NrSignalMapper.mapRsrp(nrCell.getCsiRsrp()) != null) {
                            increment(nrCsiRsrpCounts, nrCell.getCsiRsrp());
                        }

                        // Counted here only when the toString parse above found no NR level, so
                        // one sample adds one count.
                        if (nrLevelStr.isEmpty() && SignalStrengthMappers.NrSignalMapper.mapLevel(nrCell.getLevel()) != null) {
                            increment(nrLevelCounts, nrCell.getLevel());
                        }
                        nrRecorded = true;

                    } else if (cell instanceof CellSignalStrengthLte && !lteRecorded) { // LTE
                        CellSignalStrengthLte cellLte = ((CellSignalStrengthLte) cell);

                        // The direct RSRP reading is preferred; the ASU-derived value is tried
                        // only when the direct reading is rejected.
                        if (SignalStrengthMappers.LteSignalMapper.validateRsrp(cellLte.getRsrp()) != null) {
                            increment(lteRsrpCounts, cellLte.getRsrp());

                        } else if (SignalStrengthMappers.LteSignalMapper.asuToRsrp(cellLte.getAsuLevel()) != null) {
                            // The ASU conversion is done a second time here, and its result must
                            // also pass validateRsrp.
                            Integer rsrp = SignalStrengthMappers.LteSignalMapper.asuToRsrp(cellLte.getAsuLevel());
                            if (rsrp != null) {
                                rsrp = SignalStrengthMappers.LteSignalMapper.validateRsrp(rsrp);
                            }
                            if (rsrp == null) {
                                // A converted value that fails validation is still counted, under
                                // the sentinel key Integer.MAX_VALUE.
                                rsrp = Integer.MAX_VALUE;
                            }
                            increment(lteRsrpCounts, rsrp);
                        }

                        if (SignalStrengthMappers.LteSignalMapper.validateRsrq(cellLte.getRsrq()) != null) {
                            increment(lteRsrqCounts, cellLte.getRsrq());
                        }

                        // The raw RSSNR is divided by 10 with integer division before validation
                        // and counting; for example, a raw 125 becomes 12, and -7 becomes 0.
                        if (SignalStrengthMappers.LteSignalMapper.validateRssnr(cellLte.getRssnr()/10) != null) {
                            increment(lteRssnrCounts,  cellLte.getRssnr()/10);
                        }

                        if (SignalStrengthMappers.LteSignalMapper.validateCqi(cellLte.getCqi()) != null) {
                            increment(lteCqiCounts, cellLte.getCqi());
                        }

                        if (SignalStrengthMappers.LteSignalMapper.validateRssi(cellLte.getRssi()) != null) {
                            increment(lteRssiCounts, cellLte.getRssi());
                        }

                        if (SignalStrengthMappers.LteSignalMapper.validateLevel(cellLte.getLevel()) != null) {
                            increment(lteLevelCounts, cellLte.getLevel());
                        }

                        if (SignalStrengthMappers.LteSignalMapper.validateTimingAdvance(cellLte.getTimingAdvance()) != null) {
                            increment(lteTimingAdvanceCounts, cellLte.getTimingAdvance());
                        }

                        lteRecorded = true;

                    } else if (cell instanceof CellSignalStrengthWcdma && !wcdmaRecorded) { // WCDMA
                        CellSignalStrengthWcdma cellWcdma = (CellSignalStrengthWcdma) cell;

                        // getEcNo exists only from API R, so on Q no EcNo is recorded.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            increment(wcdmaEcNoCounts, cellWcdma.getEcNo());
                        }

                        // Fallback order is: valid dBm first, then ASU converted to dBm and
                        // validated, then Integer.MAX_VALUE. Each WCDMA sample therefore adds
                        // exactly one RSCP count.
                        if (SignalStrengthMappers.WcdmaSignalMapper.validateDbm(cellWcdma.getDbm()) != null) {
                            increment(wcdmaRscpCounts, cellWcdma.getDbm());

                        } else {
                            Integer rscp = SignalStrengthMappers.WcdmaSignalMapper.asuToDbm(cellWcdma.getAsuLevel());

                            if (rscp != null) {
                                rscp = SignalStrengthMappers.WcdmaSignalMapper.validateDbm(rscp);
                            }

                            if (rscp == null) {
                                rscp = Integer.MAX_VALUE;
                            }

                            increment(wcdmaRscpCounts, rscp);
                        }
                        wcdmaRecorded = true;

                    } else if (cell instanceof CellSignalStrengthTdscdma && !tdscdmaRecorded) { // TDSCDMA
                        CellSignalStrengthTdscdma cellTdscdma = (CellSignalStrengthTdscdma) cell;

                        // RSCP is tried first and getDbm second, both checked by validateRscp. If
                        // both fail, the TD-SCDMA cell adds no RSCP count.
                        if (SignalStrengthMappers.TdscdmaSignalMapper.validateRscp(cellTdscdma.getRscp()) != null) {
                            increment(tdscdmaRsrpCounts, cellTdscdma.getRscp());

                        } else if (SignalStrengthMappers.TdscdmaSignalMapper.validateRscp(cellTdscdma.getDbm()) != null) {
                            increment(tdscdmaRsrpCounts, cellTdscdma.getDbm());
                        }

                        if (SignalStrengthMappers.TdscdmaSignalMapper.validateLevel(cellTdscdma.getLevel()) != null) {
                            increment(tdscdmaLevelCounts, cellTdscdma.getLevel());
                        }

                        tdscdmaRecorded = true;

                    } else if (cell instanceof CellSignalStrengthGsm && !gsmRecorded) { // GSM
                        CellSignalStrengthGsm cellGsm = (CellSignalStrengthGsm) cell;

                        // Same three-step fallback as WCDMA: valid dBm, then validated ASU
                        // conversion, then Integer.MAX_VALUE.
                        if (SignalStrengthMappers.GsmSignalMapper.validateDbm(cellGsm.getDbm()) != null) {
                            increment(gsmRssiCounts, cellGsm.getDbm());
                        } else {
                            Integer dbm = SignalStrengthMappers.GsmSignalMapper.asuToDbm(cellGsm.getAsuLevel());
                            if (dbm != null) {
                                dbm = SignalStrengthMappers.GsmSignalMapper.validateDbm(dbm);
                            }
                            if (dbm == null) {
                                dbm = Integer.MAX_VALUE;
                            }
                            increment(gsmRssiCounts, dbm);
                        }

                        if (SignalStrengthMappers.GsmSignalMapper.validateBer(cellGsm.getBitErrorRate()) != null) {
                            increment(gsmBerCounts, cellGsm.getBitErrorRate());
                        }

                        if (SignalStrengthMappers.GsmSignalMapper.validateLevel(cellGsm.getLevel()) != null) {
                            increment(gsmLevelCounts, cellGsm.getLevel());
                        }

                        if (SignalStrengthMappers.GsmSignalMapper.validateTimingAdvance(cellGsm.getTimingAdvance()) != null) {
                            increment(gsmTimingAdvanceCounts, cellGsm.getTimingAdvance());
                        }

                        gsmRecorded = true;
                    }
                }
            } else { // old api
                // getGsmSignalStrength gives an ASU value, which is converted to dBm here. An
                // unconvertible value becomes Integer.MAX_VALUE and then goes through the
                // validation below.
                Integer rssi = SignalStrengthMappers.GsmSignalMapper.asuToDbm(signalStrength.getGsmSignalStrength());
                if (rssi == null) {
                    rssi = Integer.MAX_VALUE;
                }
                // On this path the converted GSM value is checked with the WCDMA validator and
                // counted in the WCDMA RSCP map.
                if (SignalStrengthMappers.WcdmaSignalMapper.validateDbm(rssi) != null) {
                    increment(wcdmaRscpCounts, rssi);
                }

                // LTE, read through reflection
                try {
                    // The LTE getters are looked up by name at run time. If any lookup or call
                    // fails, the remaining LTE metrics are skipped, but those already counted
                    // stay.
                    java.lang.reflect.Method methodLteRsrp = signalStrength.getClass().getMethod("getLteRsrp");
                    Integer rsrp = (int) methodLteRsrp.invoke(signalStrength);
                    if (SignalStrengthMappers.LteSignalMapper.validateRsrp(rsrp) != null) {
                        increment(lteRsrpCounts, rsrp);
                    }

                    java.lang.reflect.Method methodLteRsrq = signalStrength.getClass().getMethod("getLteRsrq");
                    Integer rsrq = (int) methodLteRsrq.invoke(signalStrength);
                    if (SignalStrengthMappers.LteSignalMapper.validateRsrq(rsrq) != null) {
                        increment(lteRsrqCounts, rsrq);
                    }

                    java.lang.reflect.Method methodLteRssnr = signalStrength.getClass().getMethod("getLteRssnr");
                    Integer rssnr = (int) methodLteRssnr.invoke(signalStrength);
                    // Scaled by integer division, the same as on the API Q path, so both paths use
                    // one key scale.
                    rssnr = rssnr/10;
                    if (SignalStrengthMappers.LteSignalMapper.validateRssnr(rssnr) != null) {
                        increment(lteRssnrCounts, rssnr);
                    }

                    java.lang.reflect.Method methodLteCqi = signalStrength.getClass().getMethod("getLteCqi");
                    Integer cqi = (int) methodLteCqi.invoke(signalStrength);
                    if (SignalStrengthMappers.LteSignalMapper.validateCqi(cqi) != null) {
                        increment(lteCqiCounts, cqi);
                    }

                } catch (Throwable e) {
                    // Throwable is caught here, so reflection errors are logged and the outer try
                    // is not reached.
                    EDebug.l(e);
                }
            }
        } catch (Exception e) {
            EDebug.l(e);
        }
    }

    private void increment(HashMap<Integer, Integer> countMap, Integer key) {
        // Starts a key at 1 on first sight and adds 1 after that; for example, recording -95 twice
        // yields -95 -> 2.
        Integer value = countMap.containsKey(key) ? countMap.get(key) + 1 : 1;
        countMap.put(key, value);
    }

    private void putCounts(JSONObject json, String name, HashMap<Integer, Integer> countMap) throws JSONException {
        JSONObject countsJson = new JSONObject();
        // JSON object keys must be strings, so the integer value is written in decimal; for
        // example, {-95: 2} becomes "LTE_RSRP": {"-95": 2}.
        for (Integer key : countMap.keySet()) {
            countsJson.put(String.valueOf(key), countMap.get(key));
        }
        // The metric name is added only when at least one value was counted, which keeps empty
        // histograms out of the output.
        if (!countMap.keySet().isEmpty()) {
            json.put(name, countsJson);
        }
    }
}
