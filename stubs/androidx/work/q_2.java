// Stand-in for WorkManager's NetworkType (name as the build left it).
package androidx.work;

public enum q_2 {
    NOT_REQUIRED, CONNECTED, UNMETERED
}
