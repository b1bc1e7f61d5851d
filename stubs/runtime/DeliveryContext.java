package runtime;

/** Stand-in for datatransport's TransportContext as its scheduler names it (type only). */
public final class DeliveryContext {
}
