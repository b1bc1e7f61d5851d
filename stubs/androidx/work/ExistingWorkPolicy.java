// Stand-in for WorkManager's ExistingWorkPolicy (the policy the SDK enqueues with).
package androidx.work;

/**
 * Only REPLACE; WorkManager also has KEEP and APPEND.
 */
public enum ExistingWorkPolicy {
    REPLACE
}
