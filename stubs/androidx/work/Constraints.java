// Stand-in for WorkManager's Constraints: the required network.
package androidx.work;

/**
 * Network only; WorkManager's Constraints also cover charging, battery, storage and idle.
 */
public class Constraints {
    final NetworkType requiredNetworkType;

    Constraints(Builder builder) {
        requiredNetworkType = builder.requiredNetworkType;
    }

    public static class Builder {
        NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;

        public Builder setRequiredNetworkType(NetworkType networkType) {
            requiredNetworkType = networkType;
            return this;
        }

        public Constraints build() {
            return new Constraints(this);
        }
    }
}
