// Stand-in for WorkManager's Constraints (name as the build left it).
package androidx.work;

public class d_2 {
    final q_2 requiredNetworkType;

    public d_2(c_2 builder) {
        requiredNetworkType = builder.a;
    }
}
