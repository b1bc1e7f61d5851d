// Stand-in for Play services' GoogleApi (g6.f_2): d(kind, call) runs a TaskApiCall (d3.c_2) and returns its Task.
package g6;

import android.content.Context;

import c7.q_2;

public abstract class f_2 {
    protected final Context context;

    protected f_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public q_2 d(int kind, Object call) {
        q_2 task = new q_2();
        try {
            ((d3.c_2) call).d.accept(context, task);
        } catch (RuntimeException e) {
            task.setException(e);
        }
        return task;
    }
}
