/*
 * Builds billing log records, such as the one BillingTask passes to logApiSuccess, and returns
 * null instead of throwing when construction fails. buildEventLog nests a payload holding an
 * event's code and name and a result code inside a record tagged with an event type. buildCodeLog
 * builds a smaller record holding only the event type.
 */
package billing.support;

import com.google.android.gms.internal.play_billing.i0_2;
import com.google.android.gms.internal.play_billing.i2_2;
import com.google.android.gms.internal.play_billing.l2_2;
import com.google.android.gms.internal.play_billing.o2_2;
import com.google.android.gms.internal.play_billing.q_2;

public abstract class LoggingPayloads {
    // Reading BillingConstants.defaultValue also runs its static setup.
    public static final int defaultCode = BillingConstants.defaultValue;

    /**
     * The payload is finished with b() before it is set on the outer record, and each field set is
     * preceded by d() on its builder. A null event throws inside the try, so it also yields null.
     */
    public static i2_2 buildEventLog(int responseCode, int eventType, LogEvent event) {
        try {
            i0_2 eventLogBuilder = i2_2.q();
            i0_2 eventPayloadBuilder = o2_2.r();

            int eventCode = event.code;
            eventPayloadBuilder.d();
            o2_2.n((o2_2) eventPayloadBuilder.b, eventCode);

            String eventName = event.name;
            eventPayloadBuilder.d();
            o2_2.o((o2_2) eventPayloadBuilder.b, eventName);

            eventPayloadBuilder.d();
            o2_2.q((o2_2) eventPayloadBuilder.b, responseCode);

            eventLogBuilder.d();
            i2_2.o((i2_2) eventLogBuilder.b, (o2_2) eventPayloadBuilder.b());

            eventLogBuilder.d();
            i2_2.p((i2_2) eventLogBuilder.b, eventType);

            return (i2_2) eventLogBuilder.b();

        } catch (Exception e) {
            q_2.f("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }

    /**
     * Same pattern with a single field. BillingTask calls it with type 6 after a successful setup.
     */
    public static l2_2 buildCodeLog(int eventType) {
        try {
            i0_2 codeLogBuilder = l2_2.o();
            codeLogBuilder.d();
            l2_2.n((l2_2) codeLogBuilder.b, eventType);
            return (l2_2) codeLogBuilder.b();
        } catch (Exception e) {
            q_2.f("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }
}
