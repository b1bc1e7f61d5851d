package androidx.recyclerview.widget;

import android.view.View;

/** Stand-in for AndroidX RecyclerView.ViewHolder (name as the build left it): holds one row's view. */
public abstract class e1_2 {
    public final View itemView;

    public e1_2(View itemView) {
        this.itemView = itemView;
    }
}
