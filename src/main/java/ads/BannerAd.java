/*
 * A RelativeLayout that hosts an InMobi banner. The constructor sets up the SDK and picks the
 * banner's layout size from the screen width in dp. It then parses the placement id and adds the
 * banner with a 30-second refresh. loadAd() starts a request unless one is in flight. The banner
 * callbacks update adLoaded and loading and pass success or failure to the AdEventListener, and
 * the user leaving the app is tracked as a click. destroy() removes the banner view and clears the
 * loaded flag.
 */
package ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.metafun.fun.ads.AdSize;

import java.util.Map;

public class BannerAd extends RelativeLayout implements AdUnit {
	private InMobiBanner banner = null;
	private AdEventListener listener = null;
	private boolean adLoaded = false;
	private boolean loading = false;
	private int failCount = 0;

	public BannerAd(Activity activity) {
		super(activity);

        // SDK initialization
		SdkInitializer.init(activity);
		RelativeLayout.LayoutParams rlp;
        // Pixel width divided by density gives dp; for example, 1080 px at density 3.0 gives 360
        // dp.
        int widthDp = (int) (AdSize.getScreenWidth() / AdSize.getDensity());

		// On tablets the banner fills the width and only its height follows the band. Elsewhere
		// both width and height are fixed per band.
		if(AppState.tablet) {
			// Bands: 320–467 dp gives 50 dp high, 468–727 gives 60, and 728 or more gives 90.
			if(widthDp >= 320 && widthDp < 468) {
				// Adding 0.5f before the int cast rounds to the nearest pixel; for example, 50 ×
				// 2.625 = 131.25 gives 131 px.
				rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(50*AdSize.getDensity()+0.5f));
			} else if(widthDp >= 468 && widthDp < 728){
				rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(60*AdSize.getDensity()+0.5f));
			} else if(widthDp >= 728) {
				rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(90*AdSize.getDensity()+0.5f));
			} else {
				// < 320: fall back to the smallest banner height
				rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(50*AdSize.getDensity()+0.5f));
			}
		} else {
			if(widthDp >= 320 && widthDp < 468) {
				// A 360 dp phone lands here and gets 320×50 dp, which is 960×150 px at density
				// 3.0.
				rlp = new RelativeLayout.LayoutParams((int)(320*AdSize.getDensity()+0.5f), (int) (50*AdSize.getDensity()+0.5f));
			} else if(widthDp >= 468 && widthDp < 728){
				rlp = new RelativeLayout.LayoutParams((int)(468*AdSize.getDensity()+0.5f), (int) (60*AdSize.getDensity()+0.5f));
			} else if(widthDp >= 728) {
				rlp = new RelativeLayout.LayoutParams((int)(728*AdSize.getDensity()+0.5f), (int) (90*AdSize.getDensity()+0.5f));
			} else {
				// < 320: fall back to the smallest banner size
				rlp = new RelativeLayout.LayoutParams((int)(320*AdSize.getDensity()+0.5f), (int) (50*AdSize.getDensity()+0.5f));
			}
		}

        // Stays 0 if the configured string can't be parsed as a long, and the banner is then built
        // with 0.
        long placementId = 0;
        try {
            placementId = Long.parseLong(AdConfig.inMobiIds[1]);
        } catch (Exception e) {
            Logger.log("IM:ID is not Long type", "BannerAD");
        }
        banner = new InMobiBanner(activity, placementId);
		banner.setListener(createAdListener());
        // The SDK refreshes the banner every 30 seconds, and each refresh result comes back
        // through the same listener.
        banner.setRefreshInterval(30);
		addView(banner, rlp);
	}

	private InMobiBanner.BannerAdListener createAdListener() {
		return new InMobiBanner.BannerAdListener() {
			@Override
			public void onAdLoadSucceeded(InMobiBanner ad) {
				Logger.log("IM: Load Success", "BannerAD");
				if (listener != null) {
					listener.onReceiveAd(BannerAd.this);
				}
				adLoaded = true;
				loading = false;
				failCount = 0;
			}

			@Override
			public void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus loadError) {
				// The null check keeps the log line from throwing when the SDK passes no status.
				Logger.log("IM: Load Failed: " + (loadError == null ? "" : loadError.getMessage()), "BannerAD");
				if (listener != null) {
					listener.onFailedToReceiveAd(BannerAd.this, null);
				}
				adLoaded = false;
				loading  = false;
				++failCount;
				if(failCount < 0) {
					loadAd();
				}
			}

			@Override
			public void onAdRewardActionCompleted(InMobiBanner ad, Map<Object, Object> rewards) {
			}

			@Override
			public void onAdDismissed(InMobiBanner ad) {
			}

			@Override
			public void onAdDisplayed(InMobiBanner ad) {
			}

			@Override
			public void onUserLeftApplication(InMobiBanner ad) {
				// Counted for tracking only; the AdEventListener gets no click event.
				AdTracker.trackClick();
			}
			@Override
			public void onAdInteraction(InMobiBanner ad, Map<Object, Object> params) {
			}
		};
	}
	
	public boolean isReady() {
		return adLoaded;
	}

	public void loadAd(){
		// loading is cleared only by the two load callbacks, so calls before either of them are
		// dropped.
		if (loading) {
			return;
		}
        Logger.log("IM: Load Ad:" + AdConfig.inMobiIds[1], "BannerAD");
		adLoaded = false;
		loading = true;
		banner.load();
	}

	public void setListener(AdEventListener listener) {
		this.listener = listener;
	}

	public void destroy(Activity activity) {
		// Removes the banner from this layout; the banner field still refers to it.
		removeAllViews();
		adLoaded = false;
	}
}
