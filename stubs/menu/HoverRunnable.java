package menu;

/** Stand-in for AppCompat's cascading-menu hover action (not rebuilt: its submenus are not shown here). */
public final class HoverRunnable implements Runnable {
    public final Object owner;
    public final PopupInfo next;
    public final MenuEntry item;
    public final MenuModel menu;
    public final int kind;

    public HoverRunnable(Object owner, PopupInfo next, MenuEntry item, MenuModel menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
