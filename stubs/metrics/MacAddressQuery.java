package metrics;

/** Stand-in for datatransport's ClientMetrics.Builder, named as DispatchingCallback names it (the app's DAO of that name is another class): type only. */
public final class MacAddressQuery {
}
