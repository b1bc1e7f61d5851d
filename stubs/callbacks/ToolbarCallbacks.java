package callbacks;

/** Stand-in for AppCompat's Toolbar menu-item listener (name as the code uses it): the Toolbar. */
public class ToolbarCallbacks implements androidx.appcompat.widget.r_2 {
    public final Object target;

    public ToolbarCallbacks(Object target) {
        this.target = target;
    }
}
