// Stand-in for WorkManager's Data: a worker's key/value input.
package androidx.work;

import java.util.HashMap;
import java.util.Map;

public class Data {
    /** WorkManager's limit on the serialized size of one Data. */
    public static final int MAX_DATA_BYTES = 10 * 1024;

    final Map<String, Object> values;

    public Data(Map<String, ?> values) {
        this.values = new HashMap<>(values);
    }

    /** The serialized form; throws past the size limit, as WorkManager does. */
    public static byte[] toByteArray(Data data) {
        // Measures toString text, not WorkManager's binary serialized form.
        byte[] bytes = data.values.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        if (bytes.length > MAX_DATA_BYTES) {
            throw new IllegalStateException("Data cannot occupy more than " + MAX_DATA_BYTES + " bytes when serialized");
        }
        return bytes;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        // Any Number passes; WorkManager's getInt wants an Integer.
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    /** Null when absent. */
    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }
}
