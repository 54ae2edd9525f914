// Plain stand-in for the ad network's interstitial: it is only destroyed.
package unnamed;

public class InterstitialAdView {

    public boolean destroyed;

    public final void destroy() {
        destroyed = true;
    }
}
