// Stand-in: WorkManager's Data under the name the build left; the body is Data's.
package androidx.work;

import java.util.Map;

public class g_2 extends Data {
    public g_2(Map<String, ?> values) {
        super(values);
    }
}
