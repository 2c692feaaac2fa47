/*
 * A static coordinator for the app's ad SDKs, driven by Application and Activity hooks. initSdks
 * starts AppLovin and attaches a user key, either at once or through a delayed poller on the
 * shared handler. initFromConfig and initFromConfigChecked cache the map in config and read eight
 * unit IDs. They pass the first four to initCore, which also sets up the tracker and reports SDK
 * versions, and the last four to initAdUnits. applyPrivacySettings later rereads the cached map to
 * retarget those first four controllers, so it does nothing until one of the init methods has run.
 */
package app.sdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chartboost.sdk.Chartboost;
import com.facebook.ads.internal.api.BuildConfigApi;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.maticoo.sdk.core.MaticooAds;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;

import app.ads.AdBannerManager;
import app.ads.AdEventListener;
import app.ads.BannerAdController;
import app.ads.InterstitialManager;
import app.ads.RewardedAdController;
import app.ads.RewardedAdManager;
import app.ads.RewardedRevenueAdController;
import app.ads3.AdEventLogger;
import app.appopen.AppOpenAdManager;
import app.appopen.AppOpenRevenueManager;
import StringDecoder.StringDecoder;
import app.crash.AppContextHolder;
import app.crash.Prefs;
import app.track2.SdkConfig;
import app.track2.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告 SDK 管理器，负责各广告平台 SDK 的初始化、Activity 生命周期转发、广告单元 ID 设置和版本上报。
 *
 * <p>运行逻辑：本质上是一个静态工具类，由 Application 和 Activity 生命周期钩子调用。
 */
public class AdSdkManager {
  /** 广告事件监听器，转发广告事件给上层模块。 */
  private static AdEventListener listener;

  /** 用户标识轮询间隔（毫秒）。 */
  private static final int USER_ID_DELAY = 2000;

  // --- Activity 生命周期转发 ---

  /**
   * Activity 创建时的回调。 当前为空实现。
   *
   * @param activity 创建的 Activity。
   */
  public static void onActivityCreated(@NonNull Activity activity) {}

  /**
   * Activity 销毁时的回调。 当前为空实现。
   *
   * @param activity 销毁的 Activity。
   */
  public static void onActivityDestroyed(@NonNull Activity activity) {}

  /**
   * Compares the value set by setUserId with expectedValue; TextUtils.equals treats two nulls as
   * equal, so this returns true when both are null.
   */
  public static boolean isConfigMatched() {
    return TextUtils.equals(userId, expectedValue);
  }

  /**
   * Opens the mediation debugger on the AppLovin instance obtained for the given activity.
   */
  public static void showMediationDebugger(Activity activity) {
    AppLovinSdk.getInstance(activity).showMediationDebugger();
  }

  /** 用户标识。 */
  private static String userId = StringDecoder.decode(new byte[] {}, "");

  /** 轮询重试计数。 */
  private static int retryCount = 0;

  /**
   * Forwards resume to MaticooAds; pauseAds is the matching pause call.
   */
  public static void resumeAds(Activity activity) {
    MaticooAds.onResume(activity);
  }

  /** 轮询用户标识的 Runnable，最多尝试 8 次。 */
  private static final Runnable userIdPoller =
      new Runnable() {
        // retryCount is incremented before the check, so run 1 sees 1 and proceeds, run 7 sees 7
        // and proceeds, and run 8 sees 8 and returns; the static counter allows at most seven key
        // lookups across all schedulings.
        @Override
        public void run() {
          retryCount++;
          if (retryCount >= 8) return;
          String newId = SdkConfig.getUserKey();
          // When a key is found, it goes to AppLovin through the holder's application context
          // rather than an activity, and nothing is reposted, which ends the chain.
          if (!TextUtils.isEmpty(newId)) {
            StringDecoder.decode(new byte[] {}, "");
            StringDecoder.decode(new byte[] {}, "");
            AppLovinSdk.getInstance(AppContextHolder.getContext()).setUserIdentifier(newId);
          } else {
            // On an empty key the runnable reposts itself after USER_ID_DELAY (2000 ms), so
            // lookups repeat every two seconds until a key appears or the cap is reached.
            AppContextHolder.getHandler().postDelayed(userIdPoller, USER_ID_DELAY);
          }
        }
      };

  /**
   * Activity 暂停时的回调，通知开屏广告管理器。
   *
   * @param activity 暂停的 Activity。
   */
  public static void onActivityPaused(@NonNull Activity activity) {
    // Both app-open managers are told this activity is no longer current; attachActivity is the
    // counterpart that hands it to them.
    AppOpenRevenueManager.getInstance().clearActivity(activity);
    AppOpenAdManager.getInstance().clearActivity(activity);
  }

  private static final String defaultValue = StringDecoder.decode(new byte[] {}, "");
  private static String expectedValue = StringDecoder.decode(new byte[] {}, "");

  /** 设置广告事件监听器。 */
  public static void setListener(AdEventListener listener) {
    AdSdkManager.listener = listener;
  }

  /** 将事件转发给已设置的监听器。 */
  public static void notifyListener(String event) {
    // Reading the static field once into a local means the null check and the call use the same
    // reference, even if setListener swaps it in between.
    AdEventListener current = listener;
    if (current != null) {
      current.onEvent(event);
    }
  }

  /**
   * Stores the activity in AppContextHolder, configures and starts AppLovin, then resolves the
   * user key. An exception from any step is swallowed, and the steps after it are skipped without
   * notice.
   */
  public static void initSdks(Activity activity) {
    AppContextHolder.setActivity(activity);
    try {
      // The mediation provider is set on the instance ahead of initializeSdk, so it is in place
      // when initialization runs.
      AppLovinSdk.getInstance(activity)
          .setMediationProvider(StringDecoder.decode(new byte[] {}, ""));
      AppLovinSdk.initializeSdk(
          activity,
          new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration config) {
              StringDecoder.decode(new byte[] {}, "");
              StringDecoder.decode(new byte[] {}, "");
            }
          });
      String newId = SdkConfig.getUserKey();
      if (!TextUtils.isEmpty(newId)) {
        StringDecoder.decode(new byte[] {}, "");
        AppLovinSdk.getInstance(activity).setUserIdentifier(newId);
      } else {
        // If no key exists yet, the first poll runs 2000 ms later and userIdPoller continues from
        // there.
        AppContextHolder.getHandler().postDelayed(userIdPoller, USER_ID_DELAY);
      }
    } catch (Exception ignore) {
    }
  }

  public static String getConfigValue() {
    return StringDecoder.decode(new byte[] {}, "");
  }

  /**
   * Holds the map from the most recent initFromConfig or initFromConfigChecked call; it stays null
   * before that, which makes applyPrivacySettings return early.
   */
  private static Map<String, String> config = null;

  /** 从配置 Map 中读取各广告单元 ID 并初始化广告控制器。 */
  public static void initFromConfig(Application app, Map<String, String> adConfig) {
    // 缓存配置，供 applyPrivacySettings 重新读取
    config = adConfig;
    // The first four lookups feed the controllers set up in initCore and the last four feed
    // initAdUnits. A missing key yields null, which is passed on as the unit ID.
    String rewarded = adConfig.get(StringDecoder.decode(new byte[] {}, ""));
    String exit = adConfig.get(StringDecoder.decode(new byte[] {}, ""));
    String banner = adConfig.get(StringDecoder.decode(new byte[] {}, ""));
    String resume = adConfig.get(StringDecoder.decode(new byte[] {}, ""));
    String rewardedUnitId = adConfig.get(StringDecoder.decode(new byte[] {}, ""));
    String interstitialId = adConfig.get(StringDecoder.decode(new byte[] {}, ""));
    String bannerUnitId = adConfig.get(StringDecoder.decode(new byte[] {}, ""));
    String appOpenId = adConfig.get(StringDecoder.decode(new byte[] {}, ""));
    // initCore runs first, so AppContextHolder and Tracker are initialised before the second group
    // of controllers receives IDs. The last two IDs are null here.
    initCore(app, rewarded, exit, banner, resume, null, null);
    initAdUnits(app, rewardedUnitId, interstitialId, bannerUnitId, appOpenId);
  }

  /** 与 initFromConfig 相同，但 arg 为 true 且备用 ID 有效时，前四个广告单元 ID 改用备用配置。 */
  public static void initFromConfigChecked(
      Application app, Map<String, String> adConfig, boolean arg) {
    config = adConfig;
    String rewarded = adConfig.get(StringDecoder.decode(new byte[] {}, ""));
    String exit = adConfig.get(StringDecoder.decode(new byte[] {}, ""));
    String banner = adConfig.get(StringDecoder.decode(new byte[] {}, ""));
    String resume = adConfig.get(StringDecoder.decode(new byte[] {}, ""));
    String rewardedUnitId = adConfig.get(StringDecoder.decode(new byte[] {}, ""));
    String interstitialId = adConfig.get(StringDecoder.decode(new byte[] {}, ""));
    String bannerUnitId = adConfig.get(StringDecoder.decode(new byte[] {}, ""));
    String appOpenId = adConfig.get(StringDecoder.decode(new byte[] {}, ""));
    // With arg true and a valid alternate set, the first four IDs come from alternate keys. With
    // arg false, or no valid alternate, they stay as the base values. The four IDs for initAdUnits
    // never change.
    if (arg) {
      if (hasValidConfig(adConfig)) {
        rewarded = adConfig.get(StringDecoder.decode(new byte[] {}, ""));
        exit = adConfig.get(StringDecoder.decode(new byte[] {}, ""));
        banner = adConfig.get(StringDecoder.decode(new byte[] {}, ""));
        resume = adConfig.get(StringDecoder.decode(new byte[] {}, ""));
      }
    }
    initCore(app, rewarded, exit, banner, resume, null, null);
    initAdUnits(app, rewardedUnitId, interstitialId, bannerUnitId, appOpenId);
  }

  /** 初始化基础组件和各广告控制器，并设置对应的广告单元 ID。 */
  public static void initCore(
      Application app,
      String rewardedId,
      String exitId,
      String bannerId,
      String resumeId,
      String curtainId,
      String enhanceId) {
    // The debug flag is read from the application before the holder and tracker are initialised.
    boolean debug = Prefs.isDebuggable(app); // 检测调试状态
    AppContextHolder.init(app);
    // 初始化追踪器
    Tracker.init(app);
    // These four controllers are the same ones applyPrivacySettings later retargets.
    RewardedRevenueAdController.getInstance().setAdUnitId(rewardedId);
    RewardedAdManager.getInstance().setAdUnitId(exitId);
    BannerAdController.getInstance().setAdUnitId(bannerId);
    // setApplication returns the manager, which lets setAdUnitId be chained onto it.
    AppOpenRevenueManager.getInstance().setApplication(app).setAdUnitId(resumeId);
    StringDecoder.decode(new byte[] {}, "");
    if (debug) {
      // 调试模式下拼接各广告单元 ID 的日志文本，并开启 AppLovin 详细日志
      String mgr =
          StringDecoder.decode(new byte[] {}, "")
              + rewardedId
              + StringDecoder.decode(new byte[] {}, "")
              + exitId
              + StringDecoder.decode(new byte[] {}, "")
              + bannerId
              + StringDecoder.decode(new byte[] {}, "")
              + curtainId
              + StringDecoder.decode(new byte[] {}, "")
              + enhanceId;
      // In a debuggable build, verbose logging is switched on for the AppLovin instance tied to
      // the application.
      AppLovinSdk.getInstance(app).getSettings().setVerboseLogging(true);
    } else {
      // Outside debug builds, only rewarded IDs longer than six characters are considered, and
      // just their first five characters are taken; for example, an eight-character ID yields
      // characters 0–4.
      if (!TextUtils.isEmpty(rewardedId) && rewardedId.length() > 6) {
        String safe = StringDecoder.decode(new byte[] {}, "") + rewardedId.substring(0, 5);
      }
    }
    // 上报各广告 SDK 版本号
    logSdkVersions();
  }

  /**
   * Sets the second group of unit IDs; the app-open manager is given the application first through
   * the same chained call pattern used in initCore.
   */
  public static void initAdUnits(
      Application app, String rewardedId, String interstitialId, String bannerId, String appOpenId) {
    AppOpenAdManager.getInstance().setApplication(app).setAdUnitId(appOpenId);
    AdBannerManager.getInstance().setAdUnitId(bannerId);
    RewardedAdController.getInstance().setAdUnitId(rewardedId);
    InterstitialManager.getInstance().setAdUnitId(interstitialId);
  }

  /**
   * 上报各广告 SDK 的版本号。
   *
   * <p>运行逻辑：逐个收集 AppLovin、Meta、IronSource、Unity、AdColony、Fyber、Tapjoy、Chartboost、Pangle 等 SDK 的版本号，经
   * Tracker 上报；出错时打印堆栈。
   */
  private static void logSdkVersions() {
    // Each reportVersion call sends one tracker event. If any SDK version call throws, the
    // remaining reports are skipped and the stack trace is printed.
    try {
      reportVersion(
          StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
      String sdkName = StringDecoder.decode(new byte[] {}, "");
      // The AppLovin version constant is kept in a local and reported under two different decoded
      // names.
      String appLovinVersion = AppLovinSdk.VERSION;
      reportVersion(sdkName, appLovinVersion);
      reportVersion(
          StringDecoder.decode(new byte[] {}, ""),
          BuildConfigApi.getVersionName(AppContextHolder.getContext()));
      reportVersion(StringDecoder.decode(new byte[] {}, ""), appLovinVersion);
      reportVersion(
          StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
      reportVersion(StringDecoder.decode(new byte[] {}, ""), IronSourceUtils.getSDKVersion());
      reportVersion(StringDecoder.decode(new byte[] {}, ""), UnityAds.getVersion());
      reportVersion(
          StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
      reportVersion(StringDecoder.decode(new byte[] {}, ""), AdColony.getSDKVersion());
      reportVersion(StringDecoder.decode(new byte[] {}, ""), InneractiveAdManager.getVersion());
      reportVersion(StringDecoder.decode(new byte[] {}, ""), Tapjoy.getVersion());
      reportVersion(StringDecoder.decode(new byte[] {}, ""), Chartboost.getSDKVersion());
      reportVersion(
          StringDecoder.decode(new byte[] {}, ""), TTAdSdk.getAdManager().getSDKVersion());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 通过 Tracker 上报单个广告 SDK 的版本号。
   *
   * @param name SDK 名称。
   * @param version 版本号。
   */
  private static void reportVersion(String name, String version) {
    // The parameters are copied into final locals so that the anonymous HashMap subclass's
    // initializer block can capture them; the resulting map holds two entries, name and version.
    final String n = name;
    final String v = version;
    HashMap<String, Object> params =
        new HashMap<String, Object>() {
          {
            put(StringDecoder.decode(new byte[] {}, ""), n);
            put(StringDecoder.decode(new byte[] {}, ""), v);
          }
        };
    // Sends one event per SDK through Tracker.
    Tracker.sendMap(StringDecoder.decode(new byte[] {}, ""), params);
  }

  /**
   * 记录广告事件，转交给 AdEventLogger。
   *
   * @param type 事件类型。
   * @param key 键。
   * @param value 值。
   */
  public static void logEvent(String type, String key, Object value) {
    // Pure pass-through to AdEventLogger with no filtering.
    AdEventLogger.log(type, key, value);
  }

  /**
   * 按开关状态重新设置前四个广告控制器的广告单元 ID。
   *
   * <p>运行逻辑：未缓存配置时直接返回；开关为 true 时，仅在备用 ID 有效时改用备用配置，否则不做更新。
   *
   * @param agreed 开关状态。
   */
  public static void applyPrivacySettings(boolean agreed) {
    // Trace: with agreed false, the base IDs are reapplied. With agreed true and a valid alternate
    // set, the alternate IDs are applied. With agreed true but no valid alternate, the method
    // returns, and the controllers keep whatever IDs they already had.
    String msg = StringDecoder.decode(new byte[] {}, "") + agreed;
    // 如果配置缺失则直接退出
    if (config == null) return;
    String baseRewarded = config.get(StringDecoder.decode(new byte[] {}, ""));
    String baseExit = config.get(StringDecoder.decode(new byte[] {}, ""));
    String baseBanner = config.get(StringDecoder.decode(new byte[] {}, ""));
    String baseResume = config.get(StringDecoder.decode(new byte[] {}, ""));
    String payRewarded = baseRewarded;
    String payExit = baseExit;
    String payBanner = baseBanner;
    String payResume = baseResume;
    // Only the true branch depends on hasValidConfig; the false branch always falls through to the
    // updates with the base values.
    if (agreed) {
      if (!hasValidConfig(config)) return;
      payRewarded = config.get(StringDecoder.decode(new byte[] {}, ""));
      payExit = config.get(StringDecoder.decode(new byte[] {}, ""));
      payBanner = config.get(StringDecoder.decode(new byte[] {}, ""));
      payResume = config.get(StringDecoder.decode(new byte[] {}, ""));
    }
    // 依次更新各广告控制器的广告位 ID
    RewardedRevenueAdController.getInstance().setAdUnitIdAndLoad(payRewarded);
    // The rewarded and banner controllers use setAdUnitIdAndLoad, while this manager only receives
    // the ID through setAdUnitId and the app-open manager goes through updateAdUnitId.
    RewardedAdManager.getInstance().setAdUnitId(payExit);
    BannerAdController.getInstance().setAdUnitIdAndLoad(payBanner);
    AppOpenRevenueManager.getInstance().updateAdUnitId(payResume);
  }

  /**
   * 校验配置中是否包含有效的备用广告单元 ID。
   *
   * @param cfg 配置 map。
   * @return true 表示三个 ID 中至少有一个非空且不等于占位值。
   */
  private static boolean hasValidConfig(Map<String, String> cfg) {
    // Returns true if any of the three values is non-empty and differs from its own decoded
    // comparison value; if all three keys are missing, the result is false.
    String retryVal = cfg.get(StringDecoder.decode(new byte[] {}, ""));
    String pullVal = cfg.get(StringDecoder.decode(new byte[] {}, ""));
    String installIdVal = cfg.get(StringDecoder.decode(new byte[] {}, ""));
    return (!TextUtils.isEmpty(retryVal)
            && !TextUtils.equals(retryVal, StringDecoder.decode(new byte[] {}, "")))
        || (!TextUtils.isEmpty(pullVal)
            && !TextUtils.equals(pullVal, StringDecoder.decode(new byte[] {}, "")))
        || (!TextUtils.isEmpty(installIdVal)
            && !TextUtils.equals(installIdVal, StringDecoder.decode(new byte[] {}, "")));
  }

  /** 读取配置中的若干值，当前不做进一步处理。 */
  public static void parseConfig(
      Application app, Map<String, String> map, boolean flag) {
    // Six values are read into locals; the shown body does nothing further with them.
    String first = map.get(StringDecoder.decode(new byte[] {}, ""));
    String second = map.get(StringDecoder.decode(new byte[] {}, ""));
    String third = map.get(StringDecoder.decode(new byte[] {}, ""));
    String fourth = map.get(StringDecoder.decode(new byte[] {}, ""));
    String fifth = map.get(StringDecoder.decode(new byte[] {}, ""));
    String sixth = map.get(StringDecoder.decode(new byte[] {}, ""));
  }

  /** 设置用户标识。 */
  public static void setUserId(String id) {
    // Replaces the value that isConfigMatched compares against expectedValue.
    userId = id;
    String message = StringDecoder.decode(new byte[] {}, "") + userId;
  }

  /**
   * Forwards pause to MaticooAds; resumeAds is the matching resume call.
   */
  public static void pauseAds(Activity activity) {
    MaticooAds.onPause(activity);
  }

  /** 将 Activity 交给开屏广告管理器。 */
  public static void attachActivity(@NonNull Activity activity) {
    // Both app-open managers get the same activity; onActivityPaused and detachActivity clear it
    // again.
    AppOpenRevenueManager.getInstance().setActivity(activity);
    AppOpenAdManager.getInstance().setActivity(activity);
  }

  /**
   * Unlike onActivityPaused, this passes null instead of a specific activity to both managers'
   * clearActivity.
   */
  public static void detachActivity() {
    AppOpenRevenueManager.getInstance().clearActivity(null);
    AppOpenAdManager.getInstance().clearActivity(null);
  }
}
