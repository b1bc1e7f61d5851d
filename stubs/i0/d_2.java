package i0;

/** Stand-in for AndroidX core's CancellationSignal.OnCancelListener (name as the build left it). */
public interface d_2 {
    void e();
}
