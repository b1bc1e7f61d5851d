/*
 * Holds a single-entry static int array of attribute ids.
 */
package app.ui;

public abstract class ThemeAttrs {
    public static final int[] attrs = {2130969111};
}
