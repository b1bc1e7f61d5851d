package androidx.recyclerview.widget;

/** Stand-in for AndroidX RecyclerView.Adapter (name and members as the build left them); changes rebind the attached list. */
public abstract class f0_2 {
    RecyclerView list;

    /** getItemCount */
    public abstract int a();

    /** onCreateViewHolder */
    public abstract e1_2 h(RecyclerView parent, int viewType);

    /** onBindViewHolder */
    public abstract void g(e1_2 holder, int position);

    public final void notifyDataSetChanged() {
        if (list != null) {
            list.rebind();
        }
    }

    /** notifyItemRemoved */
    public final void f(int position) {
        notifyDataSetChanged();
    }

    /** notifyItemRangeChanged */
    public final void e(int start, int count) {
        notifyDataSetChanged();
    }
}
