// Stand-in for WorkManager's WorkerParameters: what a worker is started with.
package androidx.work;

import java.util.UUID;

/**
 * Only id and input; WorkManager's also carries tags and run attempt.
 */
public class WorkerParameters {
    final UUID id;
    final Data inputData;

    WorkerParameters(UUID id, Data inputData) {
        this.id = id;
        this.inputData = new Data(inputData.values);
    }
}
