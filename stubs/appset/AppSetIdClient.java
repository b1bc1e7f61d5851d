package appset;

import task.Task;

/** Stand-in for Play services' AppSet ID client (not rebuilt): no app set ID here, the task fails. */
public class AppSetIdClient {
    public AppSetIdClient fallbackClient;

    public Task getAppSetIdInfo() {
        return tasks.Tasks.forException(new api.ApiException(17));
    }
}
