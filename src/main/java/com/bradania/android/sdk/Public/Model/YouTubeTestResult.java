package com.bradania.android.sdk.Public.Model;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** The page-load result of the YouTube test: the "|key=value" fields of the probe, and the cells seen. */
public class YouTubeTestResult {
    private final LinkedHashMap<String, String> values = new LinkedHashMap<>();
    private ArrayList<SCellInfo> cellInfoList = new ArrayList<>();

    public YouTubeTestResult(String probeData) {
        // "|a=1|b=x=y" gives a=1 and b=x=y. The leading empty piece is dropped, and a null
        // probeData throws.
        for (String pair : probeData.split("\\|")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pieces with no '=' or an empty key. A repeated key overwrites the value
            // but keeps its first position.
            if (eq > 0) {
                values.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
    }

    public String get(String key) {
        return values.get(key);
    }

    public LinkedHashMap<String, String> getValues() {
        return values;
    }

    public ArrayList<SCellInfo> getCellInfoList() {
        return cellInfoList;
    }

    public void setCellInfoList(ArrayList<SCellInfo> cellInfoList) {
        this.cellInfoList = cellInfoList;
    }

    @Override
    public String toString() {
        return values + " cells=" + cellInfoList;
    }
}
