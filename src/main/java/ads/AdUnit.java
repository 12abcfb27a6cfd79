package ads;

/**
 * What every ad unit holds. Loading and showing are left to each unit, since BannerAd loads with
 * loadAd() and has no show().
 */
public interface AdUnit {

    boolean isReady();

    void setListener(AdEventListener listener);
}
