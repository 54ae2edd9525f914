/*
 * Adds nothing of its own; it shares destroy() and the destroyed flag of InterstitialAdView.
 */
package unnamed;

public class RewardedAdView extends InterstitialAdView {
}
