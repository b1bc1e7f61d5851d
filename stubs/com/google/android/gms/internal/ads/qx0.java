package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AdMob's report coordinator (name as the build left it), plain: collects reports; h sends nothing. */
public class qx0 {
    public final List<nx0> reports = new ArrayList<>();

    public void a(nx0 report) {
        reports.add(report);
    }

    public void h() {
    }
}
