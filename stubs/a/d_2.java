package a;

/** Stand-in for AndroidX Custom Tabs' ICustomTabsService.Stub (name as the build left it): a is its unused marker. */
public final class d_2 {
    public static int a;
}
