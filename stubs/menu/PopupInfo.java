package menu;

/** Stand-in for AppCompat's CascadingMenuPopup.CascadingMenuInfo: the menu a popup shows. */
public class PopupInfo {
    public final MenuModel menu;

    public PopupInfo(MenuModel menu) {
        this.menu = menu;
    }
}
