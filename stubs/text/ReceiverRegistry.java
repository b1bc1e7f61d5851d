package text;

import holders.ValueHolder;

/** Stand-in for Guava's MoreObjects.ToStringHelper: "ClassName{value, ...}". */
public final class ReceiverRegistry {
    public final String className;
    public final ValueHolder head = new ValueHolder();
    public Object tail = head;

    public ReceiverRegistry(String className, int unused) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(className).append('{');
        String separator = "";
        for (ValueHolder holder = head.next; holder != null; holder = holder.next) {
            text.append(separator).append(holder.value);
            separator = ", ";
        }
        return text.append('}').toString();
    }
}
