// Stand-in for WorkManager's ExistingPeriodicWorkPolicy (the policy the SDK enqueues with).
package androidx.work;

/**
 * Only KEEP; WorkManager also defines REPLACE.
 */
public enum ExistingPeriodicWorkPolicy {
    KEEP
}
