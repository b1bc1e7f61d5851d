package androidx.lifecycle;

/** Stand-in for AndroidX LiveData's Observer (lifecycle-livedata-core is served as an .aar only). */
public interface Observer<T> {
    void onChanged(T value);
}
