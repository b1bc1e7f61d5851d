package menu;

/** Stand-in for AppCompat's MenuBuilder (not rebuilt): a menu the popups show. */
public class MenuModel {
}
