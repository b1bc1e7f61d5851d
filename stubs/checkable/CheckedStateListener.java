package checkable;

/** Stand-in for Material's MaterialCheckable.OnCheckedChangeListener (a chip's listener inside its group); type only. */
public interface CheckedStateListener {
}
