// Stand-in for WorkManager's OneTimeWorkRequest.Builder (name as the build left it): a = addTag, f = setInputData, b = build.
package androidx.work;

public class r_2 {
    final WorkSpec c;

    public r_2(Class<? extends ListenableWorker> workerClass) {
        c = new WorkSpec(workerClass);
    }

    public r_2 a(String tag) {
        c.tags.add(tag);
        return this;
    }

    public r_2 f(Data input) {
        c.input = input;
        return this;
    }

    public s b() {
        return new s(c);
    }
}
