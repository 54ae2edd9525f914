package unnamed;

public class InterstitialAdView {

    public boolean destroyed;

    public final void destroy() {
        destroyed = true;
    }
}
