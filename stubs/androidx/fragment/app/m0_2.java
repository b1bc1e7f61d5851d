package androidx.fragment.app;

/** Stand-in for the FragmentManager's menu provider (name as the build left it): a.s() = prepare the fragments' menus. */
public final class m0_2 implements core.MenuProvider {
    public final Menus a;

    public m0_2(Menus menus) {
        this.a = menus;
    }

    public interface Menus {
        void s();
    }
}
