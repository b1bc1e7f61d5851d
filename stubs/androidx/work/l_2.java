// Stand-in: ListenableWorker.Result.Failure under the name the build left.
package androidx.work;

public class l_2 extends o_2 {
    public l_2() {
        super(false);
    }
}
