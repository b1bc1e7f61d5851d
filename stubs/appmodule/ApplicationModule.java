package appmodule;

import android.app.Application;

/** Stand-in for a library's module over the Application. */
public class ApplicationModule {
    public final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }
}
