package app.measurement.tasks;

/** Stand-in for Firebase Analytics' consent-source precedence: a source may override one of equal or lower precedence (higher number). */
public final class ConsentPrecedence {
    private ConsentPrecedence() {
    }

    public static boolean canOverride(Integer proposed, Integer stored) {
        return proposed <= stored;
    }
}
