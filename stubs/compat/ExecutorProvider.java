// Stand-in for AndroidX ContextCompat.getMainExecutor (name as the code uses it).
package compat;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ExecutorProvider {
    private ExecutorProvider() {
    }

    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }
}
