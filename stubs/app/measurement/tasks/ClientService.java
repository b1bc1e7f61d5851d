package app.measurement.tasks;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase Analytics' local store, plain: it holds nothing. */
public class ClientService {
    public List queryByApp(String packageName) {
        return new ArrayList();
    }
}
