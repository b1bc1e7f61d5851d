package holders;

/** Stand-in for Guava's MoreObjects.ToStringHelper.ValueHolder: one value in a linked list. */
public final class ValueHolder {
    public Object value;
    public ValueHolder next;
}
