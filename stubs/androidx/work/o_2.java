// Stand-in: ListenableWorker.Result.Success under the name the build left (a() = Result.success()).
package androidx.work;

public class o_2 extends ListenableWorker.Result {
    public o_2() {
        super(true);
    }

    o_2(boolean success) {
        super(success);
    }
}
