package j5;

/** Stand-in for AdMob's FullScreenContentCallback (name as the build left it). */
public abstract class l_2 {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(a_2 adError) {
    }
}
