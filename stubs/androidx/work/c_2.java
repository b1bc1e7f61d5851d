// Stand-in for WorkManager's Constraints.Builder (name as the build left it): the required network.
package androidx.work;

public class c_2 {
    public q_2 a = q_2.NOT_REQUIRED;
}
