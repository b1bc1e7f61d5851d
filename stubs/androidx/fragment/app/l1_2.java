package androidx.fragment.app;

/** Stand-in for AndroidX Fragment's SpecialEffectsController.Operation (name as the build left it): type only. */
public class l1_2 {
}
