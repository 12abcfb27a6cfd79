package ads;

/**
 * Receives a unit's load results, its close and its clicks. A listener with no unit of its own to
 * pass gets null as the unit.
 */
public abstract class AdEventListener {

    public abstract void onReceiveAd(AdUnit unit);

    public abstract void onFailedToReceiveAd(AdUnit unit, AdError2 error);

    public abstract void onDismissScreen(AdUnit unit);

    public void onClick(AdUnit unit) {
    }
}
