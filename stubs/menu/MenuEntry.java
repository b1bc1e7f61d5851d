package menu;

/** Stand-in for AppCompat's MenuItemImpl (not rebuilt). */
public class MenuEntry {
}
