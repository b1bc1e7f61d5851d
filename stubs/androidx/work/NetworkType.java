// Stand-in for WorkManager's NetworkType.
package androidx.work;

public enum NetworkType {
    /**
     * WorkManager also has NOT_ROAMING, METERED and TEMPORARILY_UNMETERED.
     */
    NOT_REQUIRED, CONNECTED, UNMETERED
}
