package textview;

import android.widget.TextView;

/** Stand-in for AppCompat's text view helper: its view. */
public class TextViewHelper {
    public final TextView view;

    public TextViewHelper(TextView view) {
        this.view = view;
    }
}
