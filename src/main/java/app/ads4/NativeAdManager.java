/*
 * Keeps a pool of native ads ranked by score. startFromParams resets all state and, when both
 * credentials are present, builds one CustomNativeAd wired to the shared load and interaction
 * listeners. Each successful load is stored by id, and readyAds is rebuilt in descending score
 * order, so showTop shows the best ad and drops it from the list. Interaction events pass through
 * innerListener to the caller's listener, and a closed ad is destroyed afterwards. The singleton
 * and its lists are shared by every caller of getInstance.
 */
package app.ads4;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.core.GenericLoadListener;
import ads.core.NativeAdBase;
import ads.custom.CustomNativeAd;
import adapi.AdInteractionListener;
import adapi.AdShowable;
import app.prefs.AppHolder;
import StringDecoder.StringDecoder;

public class NativeAdManager {

	/**
	 * Log tag that mapName uses when a name has no mapping.
	 */
	private final String tag = StringDecoder.decode(new byte[] {},"");
	/**
	 * appId and appSecret are read by startFromParams, and both must be non-empty before a loader
	 * is created.
	 */
	private String appId = null;
	private String appSecret = null;
	/**
	 * Filled only by startFromParams; hasLoaders and anyItemReady read it.
	 */
	private List<NativeAdBase> loaders = null;
	private GenericLoadListener<NativeAdBase> loadListener = null;
	/**
	 * The caller's listener, which may be null, in which case innerListener forwards nothing.
	 */
	private AdInteractionListener listener;
	private static NativeAdManager instance;
	/**
	 * Loaded ads keyed by getId, so a second load with the same id replaces the earlier entry
	 * instead of adding another.
	 */
	private Map<String, NativeAdBase> adsById = null;
	/**
	 * Ads waiting to be shown, highest score first once two or more have loaded; showTop takes
	 * from the front.
	 */
	private List<NativeAdBase> readyAds = null;
	/**
	 * Handed to every loader as its event listener; it reads listener on each event, so
	 * setListener works whether it is called before or after the loaders exist.
	 */
	private AdInteractionListener innerListener;

	private NativeAdManager() {

		loaders = new ArrayList<NativeAdBase>();
		adsById = new HashMap<String, NativeAdBase>();
		readyAds = new ArrayList<NativeAdBase>();

		// Each callback checks listener for null separately, because the caller may set or clear
		// it at any time.
		this.innerListener = new AdInteractionListener() {

			@Override
			public void onAdShown(AdShowable ad) {
				if (listener != null) {
					listener.onAdShown(ad);
				}
			}

			@Override
			public void onAdClicked(AdShowable ad) {
				if (listener != null) {
					listener.onAdClicked(ad);
				}
			}

			@Override
			public void onAdClosed(AdShowable ad) {
				if (listener != null) {
					listener.onAdClosed(ad);
				}
				// The ad is destroyed only after the caller hears onAdClosed, so the caller can
				// still read it inside that callback.
				if (ad instanceof NativeAdBase) {
					((NativeAdBase) ad).destroy();
				}
			}

			@Override
			public void onAdFailed(AdShowable ad) {
				if (listener != null) {
					listener.onAdFailed(ad);
				}
			}
		};

		// Receives every loader's load results and keeps adsById and readyAds in step with them.
		this.loadListener = new GenericLoadListener<NativeAdBase>() {

			@Override
			public void onLoaded(NativeAdBase data) {
				if (data != null) {
					StringDecoder.decode(new byte[] {},"");
					String message = StringDecoder.decode(new byte[] {},"") + data.getName() + StringDecoder.decode(new byte[] {},"") + data.getScore();
					String id = data.getId();
					// The ad is put into the map before the branch, so sortReadyAds sees it among
					// the ads it ranks.
					adsById.put(id, data);

					// With a single ad held it is appended directly; with more, the whole list is
					// rebuilt from adsById and sorted. Example: scores 2.0 then 5.0 leave readyAds
					// as [5.0, 2.0].
					if (adsById.size() > 1) {
						sortReadyAds();

					} else {
						readyAds.add(data);
					}
				}
			}

			@Override
			public void onError(NativeAdBase ad, int code, String error) {
				StringDecoder.decode(new byte[] {},"");
				String message = StringDecoder.decode(new byte[] {},"") + ad.getName() + StringDecoder.decode(new byte[] {},"") + code + StringDecoder.decode(new byte[] {},"") + error;
			}
		};
	}

	/**
	 * Clears readyAds and refills it from every entry in adsById, not just the newest, then sorts
	 * it. The method is synchronized on the manager, so two concurrent calls cannot interleave the
	 * clear and the refill.
	 */
	private synchronized void sortReadyAds() {

		if (adsById != null && adsById.size() > 0) {
			readyAds.clear();
			Collection<NativeAdBase> results = adsById.values();
			readyAds.addAll(results);
			Collections.sort(readyAds, new Comparator<NativeAdBase>() {
				@Override
				public int compare(NativeAdBase o1, NativeAdBase o2) {
					// The sign of o2 - o1 gives descending order: scores 1.5 and 3.0 give a diff
					// of 1.5, which is above 0, so the 3.0 ad sorts first. Equal scores return 0
					// and keep their order, because Collections.sort is stable.
					double diff = o2.getScore() - o1.getScore();
					int order = 0;
					if (diff < 0) {
						order = -1;
					} else if (diff > 0) {
						order = 1;
					}
					return order;
				}
			});
		}
	}

	// Maps a lower-cased name to its replacement; unknown names are logged and returned unchanged.
	private String mapName(String str) {

		// Lower-casing with the default locale makes the lookup ignore case, and a null str throws
		// here.
		String lower = str.toLowerCase();
		// index starts at 23, so the -880962223 case, which confirms its match without setting
		// index, resolves to case 23.
		int index = 23;
		lookup: {
			// The hashCode selects a single candidate, and equals must still confirm it; a
			// different string with the same hash fails equals and ends up as unknown.
			switch (lower.hashCode()) {
			case -2103662841:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 7;
					break lookup;
				}
				break;
			case -1989488427:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 26;
					break lookup;
				}
				break;
			case -1659232909:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 3;
					break lookup;
				}
				break;
			case -1548324836:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 32;
					break lookup;
				}
				break;
			case -1249910051:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 0;
					break lookup;
				}
				break;
			case -1202339906:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 11;
					break lookup;
				}
				break;
			case -1183962098:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 12;
					break lookup;
				}
				break;
			case -995541405:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 20;
					break lookup;
				}
				break;
			case -927389981:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 13;
					break lookup;
				}
				break;
			case -925140789:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 34;
					break lookup;
				}
				break;
			case -898964491:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 21;
					break lookup;
				}
				break;
			case -880962223:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					break lookup;
				}
				break;
			case -851629775:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 31;
					break lookup;
				}
				break;
			case -805296079:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 27;
					break lookup;
				}
				break;
			case -737882127:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 28;
					break lookup;
				}
				break;
			case -641432653:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 8;
					break lookup;
				}
				break;
			case -450782843:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 24;
					break lookup;
				}
				break;
			case -114365727:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 33;
					break lookup;
				}
				break;
			case 3321844:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 15;
					break lookup;
				}
				break;
			case 3343802:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 14;
					break lookup;
				}
				break;
			case 3377581:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 18;
					break lookup;
				}
				break;
			case 3534794:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 22;
					break lookup;
				}
				break;
			case 92662128:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 29;
					break lookup;
				}
				break;
			case 107475191:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 9;
					break lookup;
				}
				break;
			case 112097682:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 30;
					break lookup;
				}
				break;
			case 120622653:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 17;
					break lookup;
				}
				break;
			case 351326451:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 25;
					break lookup;
				}
				break;
			case 497130182:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 4;
					break lookup;
				}
				break;
			case 687417174:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 10;
					break lookup;
				}
				break;
			case 858351559:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 6;
					break lookup;
				}
				break;
			case 868451726:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 19;
					break lookup;
				}
				break;
			case 1126045977:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 16;
					break lookup;
				}
				break;
			case 1179703863:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 1;
					break lookup;
				}
				break;
			case 1439331115:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 2;
					break lookup;
				}
				break;
			case 1788315269:
				if (lower.equals(StringDecoder.decode(new byte[] {}, ""))) {
					index = 5;
					break lookup;
				}
				break;
			default:
				break;
			}
			// Reached only when no case confirmed a match and broke out of the labeled block, so
			// -1 sends the name to the default branch below.
			index = -1;
		}

		// mapped starts as str, so only the matched indexes overwrite it.
		String mapped = str;
		// Several indexes share one result, for example 1, 2 and 3, or 6, 7 and 8, so different
		// input names can map to the same output.
		switch (index) {
		case 0:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 1:
		case 2:
		case 3:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 4:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 5:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 6:
		case 7:
		case 8:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 9:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 10:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 11:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 12:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 13:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 14:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 15:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 16:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 17:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 18:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 19:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 20:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 21:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 22:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 23:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 24:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 25:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 26:
		case 27:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 28:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 29:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 30:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 31:
		case 32:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 33:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		case 34:
			mapped = StringDecoder.decode(new byte[] {},"");
			break;
		default:
			// The log line carries str in its original case, not the lower-cased form used for
			// matching.
			Log.e(tag, StringDecoder.decode(new byte[] {},"") + str);
		}
		return mapped;
	}

	public static NativeAdManager getInstance() {

		// The manager is created on the first call, and later calls return the same instance with
		// its shared lists.
		if (instance == null) {
			instance = new NativeAdManager();
		}
		return instance;
	}

	public boolean hasLoaders() {

		// True only after startFromParams has found both credentials and added a loader.
		return loaders.size() > 0;
	}

	/**
	 * Shows the front ad and removes it from readyAds; it stays in adsById, and nothing happens
	 * when the list is empty.
	 */
	public void showTop() {

		if (readyAds != null && readyAds.size() > 0) {
			// After a sort, index 0 holds the highest score, so the best ad is shown first.
			readyAds.get(0).show();
			readyAds.remove(0);
		}
	}

	public boolean hasReadyAd() {

		return readyAds != null && readyAds.size() > 0;
	}

	public void setListener(AdInteractionListener listener) {

		this.listener = listener;
	}

	/**
	 * Replaces the whole setup: earlier loaders and loaded ads are dropped before the new params
	 * are read.
	 */
	public void startFromParams(Map<String, String> params) {

		if (params != null) {
			// All three collections are cleared before the params are read; a null params map
			// leaves them untouched.
			loaders.clear();
			adsById.clear();
			readyAds.clear();
			appId = params.get(StringDecoder.decode(new byte[] {},""));
			appSecret = params.get(StringDecoder.decode(new byte[] {},""));
			// A null or empty value for either credential skips loader creation and leaves loaders
			// empty.
			if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret)) {
				String appKey = StringDecoder.decode(new byte[] {},"");
				CustomNativeAd ad = new CustomNativeAd(AppHolder.getApplication(), appKey, appId, appSecret);
				// The load listener fills adsById and readyAds, while the event listener relays
				// shown, clicked, closed and failed events to the caller.
				ad.setListener(loadListener);
				ad.setEventListener(innerListener);
				loaders.add(ad);
			}
		}
	}

	/**
	 * Returns 0 when nothing is ready.
	 */
	public double getMaxScore() {

		double maxScore = 0;
		if (readyAds != null && readyAds.size() > 0) {
			maxScore = readyAds.get(0).getScore();
			// Every score is compared, so the result is the largest whatever the list order; for
			// example [2.0, 4.5] gives 4.5.
			if (readyAds.size() > 1) {
				for (NativeAdBase ad : readyAds) {
					if (maxScore < ad.getScore()) {
						maxScore = ad.getScore();
					}
				}
			}
		}
		return maxScore;
	}

	/**
	 * Asks the loaders themselves rather than readyAds, so the answer can differ from hasReadyAd
	 * after showTop has taken ads off the list.
	 */
	public boolean anyItemReady() {

		boolean ready = false;
		if (loaders != null && loaders.size() > 0) {
			for (int i = 0; i < loaders.size(); i++) {
				if (loaders.get(i).isReady()) {
					ready = true;
					break;
				}
			}
		}

		return ready;
	}

	public void onProgress(double time, String status) {
	}

	public void onFailure(double time, String phase, int status) {
	}

}
