// Stand-in for WorkManager's OneTimeWorkRequest and its Builder.
package androidx.work;

public class OneTimeWorkRequest extends WorkRequest {
    OneTimeWorkRequest(WorkSpec spec) {
        super(spec);
    }

    /**
     * Only tags and input; WorkManager's builder also takes constraints and delays.
     */
    public static class Builder {
        final WorkSpec spec;

        public Builder(Class<? extends ListenableWorker> workerClass) {
            spec = new WorkSpec(workerClass);
        }

        public Builder addTag(String tag) {
            spec.tags.add(tag);
            return this;
        }

        public Builder setInputData(Data input) {
            spec.input = input;
            return this;
        }

        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(spec);
        }
    }
}
