package appmodule;

/** Stand-in for a library's supplier: provide one instance. */
public interface Supplier {
    Object provide();
}
