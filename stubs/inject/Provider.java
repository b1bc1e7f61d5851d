package inject;

/** Stand-in for javax.inject's Provider as datatransport's factories use it. */
public interface Provider {
    Object get();
}
