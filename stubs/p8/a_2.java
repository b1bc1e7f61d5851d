// Stand-in: Guava's ListenableFuture under the name the build left.
package p8;

public interface a_2<V> extends com.google.common.util.concurrent.ListenableFuture<V> {
}
