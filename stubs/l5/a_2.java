package l5;

/** Stand-in for AdMob's AppOpenAdLoadCallback (name as the build left it). */
public abstract class a_2 {
    public abstract void onAdLoaded(Object appOpenAd);

    public abstract void onAdFailedToLoad(j5.m_2 loadAdError);
}
