// Stand-in: WorkManager's OneTimeWorkRequest under the name the build left.
package androidx.work;

public class s extends OneTimeWorkRequest {
    s(WorkSpec spec) {
        super(spec);
    }
}
