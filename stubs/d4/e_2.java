package d4;

import gauge.Gauge;

/** Stand-in for speedviewlib's Gauge.speedPercentTo (name as the build left it): moves to a percentage of the range. */
public final class e_2 {
    private e_2() {
    }

    public static void o(Gauge gauge, float percent) {
        float clamped = Math.max(0f, Math.min(100f, percent));
        gauge.speedTo((gauge.getMaxSpeed() - gauge.getMinSpeed()) * clamped * 0.01f + gauge.getMinSpeed(), 0L);
    }
}
