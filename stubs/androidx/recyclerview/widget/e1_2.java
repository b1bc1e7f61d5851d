package androidx.recyclerview.widget;

import android.view.View;

/** Stand-in for AndroidX RecyclerView.ViewHolder (name as the build left it): a is the item view. */
public abstract class e1_2 {
    public final View a;

    public e1_2(View itemView) {
        this.a = itemView;
    }
}
