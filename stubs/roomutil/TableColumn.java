package roomutil;

/** Stand-in: Room's TableInfo.Column under the other name the SDK's Room code uses. */
public class TableColumn extends Column {
    public TableColumn(int primaryKeyPosition, int createdFrom, String name, String type, String defaultValue, boolean notNull) {
        super(primaryKeyPosition, createdFrom, name, type, defaultValue, notNull);
    }
}
