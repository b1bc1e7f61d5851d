package appmodule;

/** Stand-in for a library's supplier of the Application. */
public interface ApplicationSupplier extends Supplier {
}
