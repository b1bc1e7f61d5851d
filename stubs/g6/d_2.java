// Stand-in for Play services' ApiException (g6.d_2; field a = its Status).
package g6;

import com.google.android.gms.common.api.Status;

public class d_2 extends RuntimeException {
    public final Status a;

    public d_2(Status status) {
        super(status.a + ": ");
        a = status;
    }
}
