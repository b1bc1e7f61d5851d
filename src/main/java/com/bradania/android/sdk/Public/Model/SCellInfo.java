package com.bradania.android.sdk.Public.Model;

import java.util.HashMap;

/** One cell the phone sees, as the public results carry it: its technology and its fields (ProbeCommandsManager's names). */
public class SCellInfo {
    public String type;
    public boolean registered;
    public HashMap<String, String> fields = new HashMap<>();

    @Override
    public String toString() {
        // A registered LTE cell prints as LTE*{...}, where the star marks registration.
        return type + (registered ? "*" : "") + fields;
    }
}
