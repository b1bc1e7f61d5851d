package scheduling;

import runtime.DeliveryContext;

/** Stand-in for datatransport's WorkScheduler (type only). */
public interface UploadScheduler {
    void schedule(DeliveryContext context, int attempt, boolean force);
}
