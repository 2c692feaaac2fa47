package app.ads.tracker;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import api.Envelope;
import network.BaseResponse;
import api.model.Feed;
import api.model.Lookup;
import api.model.Review;
import api.model.SearchResult;
import api.model.Stats;
import app.ads2.AdSettingsManager;
import app.billing.AppUtils;
import app.billing.BillingCallback;
import app.billing.BillingFacade;
import app.billing.EventType;
import app.crash.CrashReporter;
import app.device.AppUtil;
import app.device.DebugLog;
import app.realtime.ServerRequestManager;
import app.track.SdkFacade;
import app.track2.Tracker;
import ads2.AdConfigHolder;
import revenue.tracking.RevenueTracker;
import callback.RequestCallback;
import conversion.ConversionReporter;
import event.EventBus;
import event.EventListener;
import offers.AdBatch;
import offers.AdList;
import sync.model.Account;
import sync.model.ChannelRequest;
import sync.model.CounterRecord;
import sync.model.DeliveryRequest;
import sync.model.PurchaseReport;
import types.TypeHolder;
import util.ThreadUtil;

import com.android.billingclient.api.Purchase;
import com.britelix.inmobi.sdk.ads.ProductInfo;
import com.britelix.inmobi.sdk.ads.Entitlement;
import com.britelix.inmobi.sdk.ads.AdExecutor;
import com.britelix.inmobi.sdk.ads.AdGate;
import com.britelix.inmobi.sdk.ads.JsonHelper;
import com.britelix.inmobi.sdk.ads.PendingItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class AdEventManager implements BillingCallback, EventListener {
    private static AdEventManager instance;
    private static String TAG = "";
    static {
        TAG = ThreadUtil.getStringId(new byte[]{}, "");
    }

    public AdEventManager() {
        enabled = false;
        pendingRequests = new HashMap<>();

        pendingImpressions = new LinkedList<>();
        adsById = new HashMap<>();
        shippedIds = new HashMap<>();
        reportedIds = new HashMap<>();
    }

    public static AdEventManager getInstance() {
        if (instance == null) {
            instance = new AdEventManager();
        }

        return instance;
    }

    private String[] primaryIds = null;
    private String[] secondaryIds = null;

    private SearchResult.Body currentConfig;

    private void applyConfig(String data) {
        BaseResponse res = JsonHelper.getInstance().fromJson(data, SearchResult.class);
        if (res.errorCode != 0L) {
            Log.e(TAG, res.message);
            return;
        }

        Object body = res.data;
        if (body == null) {
            return;
        }

        SearchResult.Body config = (SearchResult.Body) body;
        currentConfig = config;

        List<SearchResult.Amount> prices = config.prices;
        List<SearchResult.Amount> amounts = config.amounts;

        String[] h1 = null;
        String[] h2 = null;

        if (prices != null && prices.size() > 0) {
            h1 = new String[prices.size()];
            for (int i = 0; i < prices.size(); i++) {
                if (prices.get(i).unit != null) {
                    h1[i] = prices.get(i).unit.label;
                }
            }
        }

        if (amounts != null && amounts.size() > 0) {
            h2 = new String[amounts.size()];
            for (int i = 0; i < amounts.size(); i++) {
                if (amounts.get(i).unit != null) {
                    h2[i] = amounts.get(i).unit.label;
                }
            }
        }

        if (h1 != null || h2 != null) {
            this.primaryIds = h1;
            this.secondaryIds = h2;

            String uid = "" + AdConfigHolder.getInstance().getConfigTime();
            BillingFacade.setUserId(uid);
            BillingFacade.addSkus(h1, h2);
        }

        BillingFacade.refreshPurchases();

        retryPendingRequests();
    }

    public void register() {
        BillingFacade.register(this);
    }

    public void reapplyConfig() {
        if (primaryIds != null || secondaryIds != null) {
            BillingFacade.addSkus(primaryIds, secondaryIds);
        }
    }

    @Override
    public void onInAppPurchased(String unit, String data) {
        ThreadUtil.getStringId(new byte[]{}, "");
        submitRequest(unit, data);
    }

    @Override
    public void onReady() {
        List<ProductInfo> adList;

        if (currentConfig != null) {
            if (currentConfig.prices != null) {
                adList = new LinkedList<>();
                for (SearchResult.Amount item : currentConfig.prices) {
                    String localTitle = null;
                    if (item.unit != null) {
                        localTitle = BillingFacade.getPrice(item.unit.label);
                    }
                    if (TextUtils.isEmpty(localTitle)) {
                        // ignore when not result..
                        continue;
                    }

                    ProductInfo re = new ProductInfo();
                    re.id = item.unit.label;
                    re.label = localTitle;
                    re.price = BillingFacade.getPriceMicros(re.id);
                    re.title = BillingFacade.getTitle(item.unit.label);

                    re.category = ThreadUtil.getStringId(new byte[]{}, "");

                    re.details = BillingFacade.getCurrencyCode(item.unit.label);

                    adList.add(re);
                }
                AdSettingsManager.getInstance().setBannerAds(adList);
            }

            if (currentConfig.amounts != null) {
                adList = new LinkedList<>();
                for (SearchResult.Amount item : currentConfig.amounts) {
                    String localTitle = null;
                    if (item.unit != null) {
                        localTitle = BillingFacade.getPrice(item.unit.label);
                    }
                    if (TextUtils.isEmpty(localTitle)) {
                        // ignore when not result..
                        continue;
                    }

                    ProductInfo re = new ProductInfo();
                    re.id = item.unit.label;
                    re.label = localTitle;
                    re.price = BillingFacade.getPriceMicros(re.id);
                    re.title = BillingFacade.getTitle(item.unit.label);

                    re.category = ThreadUtil.getStringId(new byte[]{}, "");

                    re.details = BillingFacade.getCurrencyCode(item.unit.label);

                    adList.add(re);
                }
                AdSettingsManager.getInstance().setInterstitialAds(adList);
            }

        }
    }

    @Override
    public void onPurchaseSucceeded(com.android.billingclient.api.BillingResult result, Purchase pu, String userId) {
        if (result.getResponseCode() != 0) {
            return;
        }

        if (pu == null) {
            return;
        }

        try {
            if (!shouldReportPurchase(pu)) {
                return;
            }

            String skuItem = pu.getOrderId();
            if (TextUtils.isEmpty(skuItem)) return;
            if (!skuItem.startsWith(ThreadUtil.getStringId(new byte[]{}, ""))) return;

            ArrayList<String> sids = pu.getProducts();
            String sid = "";
            if (sids.size() > 0) {
                sid = sids.get(0);
            }
            if (TextUtils.isEmpty(sid)) return;

            double price = (double) BillingFacade.getPriceMicros(sid) / 1000000;

            String cube = BillingFacade.getCurrencyCode(sid);

            price = AppUtils.convertCurrency(cube, price);

            if (!TextUtils.isEmpty(pu.getOrderId())) {
                // conversion
                new ConversionReporter().report(userId, price, skuItem);
            }

            RevenueTracker.getInstance().trackPurchase(pu, userId, sid);

            if (!TextUtils.isEmpty(pu.getOrderId()) && AdGate.isEnabled()) {
                analytics.RevenueTracker.getInstance().trackAdRevenue(userId, price);
            }

            String startTrial = ThreadUtil.getStringId(new byte[]{}, "");
            final String sc;
            if (TextUtils.equals(userId, ThreadUtil.getStringId(new byte[]{}, ""))) {
                sc = ThreadUtil.getStringId(new byte[]{}, "");
            } else {
                sc = startTrial;
            }

            try {
                CrashReporter.onEventLoggedWithValue(AdExecutor.getContext(), sc,
                    BillingFacade.getPrice(sid) + ThreadUtil.getStringId(new byte[]{}, "") +
                        cube + ThreadUtil.getStringId(new byte[]{}, "") +
                        BillingFacade.getPriceMicros(sid));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public void onSubscriptionPurchased(String query) {
        ThreadUtil.getStringId(new byte[]{}, "");
        try {
            reportAdResponse(query);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public void onBillingError(String skuDetailsJson) {
        AdSettingsManager.getInstance().setPolicyUrl(skuDetailsJson);
    }

    public boolean isReady() {
        return BillingFacade.isReady();
    }

    private final Map<String, PurchaseReport.Details> pendingRequests;
    private final boolean enabled;
    private final List<AdList.AdItem> pendingImpressions;
    private final Map<String, AdList.AdItem> adsById;
    private final Map<String, String> shippedIds;
    private final Map<String, String> reportedIds;

    private void submitRequest(String requestId, String billingInfo) {
        ThreadUtil.getStringId(new byte[]{}, "");
        Tracker.sendCountFlagged(ThreadUtil.getStringId(new byte[]{}, ""), 1, true);

        try {
            PurchaseReport.Details item = new PurchaseReport.Details();
            item.originalJson = requestId;
            item.signature = billingInfo;
            item.packageName = AdExecutor.getContext().getPackageName();

            String localToken = null;
            try {
                JSONObject record = new JSONObject(requestId);
                String handle = record.optString(ThreadUtil.getStringId(new byte[]{}, ""), "");
                localToken = handle;

                String partialId = record.optString(ThreadUtil.getStringId(new byte[]{}, ""), "");
                if (!TextUtils.isEmpty(partialId)) {
                    item.price = (double) BillingFacade.getPriceMicros(partialId) / 1000000;
                    item.currency = BillingFacade.getCurrencyCode(partialId);
                }

                if (!TextUtils.isEmpty(handle)) {
                    pendingRequests.put(handle, item);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            PurchaseReport pr = new PurchaseReport();
            pr.details = item;

            final String token = localToken;

            RequestCallback callback = new RequestCallback() {
                @Override
                public void onResult(Envelope envelope) {
                    if (!TextUtils.isEmpty(envelope.payload)) {
                        String data = envelope.payload;
                        BaseResponse res = JsonHelper.getInstance().fromJson(data, Lookup.class);
                        if (res.errorCode != 0L) {
                            Log.e(ThreadUtil.getStringId(new byte[]{}, ""), res.message);
                        } else {
                            Tracker.sendCountFlagged(ThreadUtil.getStringId(new byte[]{}, ""), 1, true);

                            if (!TextUtils.isEmpty(token)) {
                                pendingRequests.remove(token);
                            }
                        }
                    }
                }
            };

            if (ServerRequestManager.getInstance().request(ThreadUtil.getStringId(new byte[]{}, ""), pr, callback)) {
                Tracker.sendCountFlagged(ThreadUtil.getStringId(new byte[]{}, ""), 1, true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivityPaused(Activity activity) {
        flushPendingRequests();
    }

    public void onActivityResumed(Activity activity) {
        loadPendingRequests();
    }

    @Override
    public void onEvent(int type, Object data) {
        if (type == 5) {
            handleStatusCode((Integer) data);
        } else if (type == 8) {
            removeExpiredImpressions();

        } else if (type == 16) {
            Envelope envelope = (Envelope) data;
            try {
                final String envelopeType = envelope.type;
                if (envelopeType.equals(ThreadUtil.getStringId(new byte[]{}, ""))) {
                    processEvent(envelope.payload);
                } else if (envelopeType.equals(ThreadUtil.getStringId(new byte[]{}, ""))) {
                    processAds(envelope.payload);
                }

            } catch (Exception exc) {
                exc.printStackTrace();
                String message = ThreadUtil.getStringId(new byte[]{}, "") + exc.getMessage();
                CrashReporter.reportDeduplicated(message);
            }
        }
    }

    public void subscribeEvents() {
        EventBus.getInstance().subscribe(this, 9);
        EventBus.getInstance().subscribe(this, 16);
        EventBus.getInstance().subscribe(this, 5);
        EventBus.getInstance().subscribe(this, 8);
    }

    public void markDelivered(String item) {
        recordSentEvent(item, true);
    }

    private void processEvent(String wise) {
        AdBatch rsp = JsonHelper.getInstance().fromJson(wise,
            AdBatch.class);
        if (rsp.items != null) {
            ThreadUtil.getStringId(new byte[]{}, "");
            HashSet<String> sent = loadSentIds();

            List<PendingItem> pendingItems = new LinkedList<>();

            for (AdBatch.Item item : rsp.items) {

                if (item.type == 1) {
                    if (sent.contains("" + item.serial)) {
                        String idt = ThreadUtil.getStringId(new byte[]{}, "") + item.serial;
                        CrashReporter.reportDeduplicated(idt);
                        continue;
                    }

                    PendingItem pen = new PendingItem();
                    pen.key = item.key;
                    pen.serial = "" + item.serial;
                    pen.group = item.group;
                    pen.kind = item.kind;

                    try {
                        JSONObject json = new JSONObject(item.payload);
                        byte[] bytes = json.toString().getBytes();
                        String str = Base64.encodeToString(bytes, Base64.NO_WRAP);
                        pen.payload = str;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    pendingItems.add(pen);

                    BillingFacade.trackEvent(EventType.ITEM_OFFERED,
                        null, item.key,
                        ThreadUtil.getStringId(new byte[]{}, ""),
                        item.serial, item.group,
                        (double) BillingFacade.getPriceMicros(item.key) / 1000000,
                        BillingFacade.getCurrencyCode(item.key)
                    );

                    shippedIds.put(item.key, "" + item.serial);
                    reportedIds.put(item.group, "" + item.serial);

                } else if (item.type == 3) {
                    ThreadUtil.getStringId(new byte[]{}, "");
                    try {
                        JSONObject json = new JSONObject(item.payload);
                        String tp = json.getJSONObject(ThreadUtil.getStringId(new byte[]{}, ""))
                            .optString(ThreadUtil.getStringId(new byte[]{}, ""));

                        Map<String, PurchaseReport.Details> requests = this.pendingRequests;
                        if (requests != null) {
                            requests.remove(tp);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            ThreadUtil.getStringId(new byte[]{}, "");
            AdSettingsManager.getInstance().setNativeAds(pendingItems);

        } else {
            if (rsp.status == 3) {
                ThreadUtil.getStringId(new byte[]{}, "");

                try {
                    JSONObject json = new JSONObject(JsonHelper.getInstance().toJson(rsp.header.body.token));
                    String tp = json.optString(ThreadUtil.getStringId(new byte[]{}, ""));

                    Map<String, PurchaseReport.Details> requests = this.pendingRequests;
                    if (requests != null) {
                        requests.remove(tp);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                String bid = ThreadUtil.getStringId(new byte[]{}, "") + rsp.status;
            }
        }
    }

    private void processAds(String wise) {
        ThreadUtil.getStringId(new byte[]{}, "");

        AdList gate = JsonHelper.getInstance().fromJson(wise, AdList.class);
        if (gate != null && gate.items != null) {
            ThreadUtil.getStringId(new byte[]{}, "");

            List<Entitlement> ads = new LinkedList<>();

            for (AdList.AdItem item : gate.items) {

                Entitlement adItem = new Entitlement();
                adItem.key = item.key;
                adItem.serial = "" + item.serial;
                adItem.group = item.group;
                adItem.expiresAt = item.expiresAt;
                adItem.kind = item.kind;

                try {
                    JSONObject json = new JSONObject(item.payload);
                    byte[] bytes = json.toString().getBytes();
                    String str = Base64.encodeToString(bytes, Base64.NO_WRAP);

                    adItem.payload = str;

                } catch (Exception e) {
                    e.printStackTrace();
                }

                ads.add(adItem);

                adsById.put(item.key, item);
                queueImpression(item);

                BillingFacade.trackEvent(EventType.ITEM_OFFERED,
                    null,
                    item.key, ThreadUtil.getStringId(new byte[]{}, ""),
                    item.serial, item.group,
                    (double) BillingFacade.getPriceMicros(item.key) / 1000000,
                    BillingFacade.getCurrencyCode(item.key)
                );

                shippedIds.put(item.key, "" + item.serial);
                reportedIds.put(item.group, "" + item.serial);
            }

            ThreadUtil.getStringId(new byte[]{}, "");
            AdSettingsManager.getInstance().setRewardedAds(ads);
        }
    }

    private void retryPendingRequests() {
        Map<String, PurchaseReport.Details> requests = this.pendingRequests;
        if (requests != null && !requests.isEmpty()) {
            // iterate over a copy, since submitRequest may put the entry back
            Iterator<Map.Entry<String, PurchaseReport.Details>> it =
                new HashMap<>(this.pendingRequests).entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, PurchaseReport.Details> entry = it.next();
                this.pendingRequests.remove(entry.getKey());
                PurchaseReport.Details value = entry.getValue();
                ThreadUtil.getStringId(new byte[]{}, "");
                submitRequest(value.originalJson, value.signature);
                it.remove();
            }
        }
    }

    private void removeExpiredImpressions() {
        try {
            if (pendingImpressions.size() <= 0) {
                return;
            }

            boolean changed = false;

            Iterator<AdList.AdItem> it = pendingImpressions.iterator();
            while (it.hasNext()) {
                AdList.AdItem item = it.next();
                if (item.expiresAt < AdExecutor.currentTime()) {
                    it.remove();
                    changed = true;
                }
            }

            if (changed) {
                BillingFacade.refreshPurchases();
            }

        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    private void reportAdResponse(String c) {
        ThreadUtil.getStringId(new byte[]{}, "");

        String doo = ThreadUtil.getStringId(new byte[]{}, "") + c;
        DebugLog.logDebug(TAG, doo);

        String sku = null;
        String len = null;
        try {
            JSONObject json = new JSONObject(c);
            sku = json.getString(ThreadUtil.getStringId(new byte[]{}, ""));
            if (json.has(ThreadUtil.getStringId(new byte[]{}, ""))) {
                len = json.getString(ThreadUtil.getStringId(new byte[]{}, ""));
            }

            if (adsById != null && !adsById.isEmpty()) {
                AdList.AdItem item = adsById.get(sku);
                if (item != null && item.expiresAt >= AdExecutor.currentTime()) {
                    ThreadUtil.getStringId(new byte[]{}, "");
                    queueImpression(item);
                    return;
                }
            }

        } catch (Exception exc) {
            exc.printStackTrace();
        }

        if (!TextUtils.isEmpty(sku)) {
            BillingFacade.trackEvent(EventType.PURCHASE_RECEIVED,
                    null,
                    sku, ThreadUtil.getStringId(new byte[]{}, ""),
                    -1L, len,
                    (double) BillingFacade.getPriceMicros(sku) / 1000000,
                    BillingFacade.getCurrencyCode(sku)
            );
        }

        Tracker.sendCountFlagged(ThreadUtil.getStringId(new byte[]{}, ""), 1,
            true);

        Account item = new Account();
        Account.Balance si = new Account.Balance();
        if (!TextUtils.isEmpty(sku)) {
            si.amount = (double) BillingFacade.getPriceMicros(sku) / 1000000;
            si.currency = BillingFacade.getCurrencyCode(sku);
        }
        item.balance = si;
        si.raw = c;
        ServerRequestManager gp = ServerRequestManager.getInstance();
        RequestCallback cb = new RequestCallback() {
            @Override
            public void onResult(Envelope envelope) {
                if (!TextUtils.isEmpty(envelope.payload)) {
                    String data = envelope.payload;
                    BaseResponse res = JsonHelper.getInstance().fromJson(data, Feed.class);
                    if (res.errorCode != 0L) {
                        Log.e(ThreadUtil.getStringId(new byte[]{}, ""), res.message);
                    } else {
                        Tracker.sendCountFlagged(ThreadUtil.getStringId(new byte[]{}, ""), 1, true);
                    }
                }
            }
        };
        if (gp.request(ThreadUtil.getStringId(new byte[]{}, ""), item, cb)) {

            Tracker.sendCountFlagged(ThreadUtil.getStringId(new byte[]{}, ""), 1,
                true);
        }
    }

    private void handleStatusCode(int code) {
        if (code == 37) {
            requestConfigRefresh();
        }
    }

    private HashSet<String> loadSentIds() {
        try {
            String data = AppUtil.readFile(AdExecutor.getContext(),
                ThreadUtil.getStringId(new byte[]{}, ""), true);
            HashSet<String> ls = (HashSet<String>) JsonHelper.getInstance().fromJsonType(data, new TypeHolder<Set<String>>() {
            }.getType());
            if (ls == null) {
                ls = new HashSet<>();
            }
            return ls;

        } catch (Exception exc) {
            return new HashSet<>();
        }
    }

    private void loadPendingRequests() {
        try {
            String data = AppUtil.readFile(AdExecutor.getContext(),
                ThreadUtil.getStringId(new byte[]{}, ""), true);
            if (!TextUtils.isEmpty(data)) {
                HashMap<String, PurchaseReport.Details> map = (HashMap<String, PurchaseReport.Details>) JsonHelper.getInstance()
                    .fromJsonType(data, new TypeHolder<HashMap<String, PurchaseReport.Details>>() {
                    }.getType());
                if (map != null && !map.isEmpty()) {
                    pendingRequests.putAll(map);
                }
            }
        } catch (Exception exc) {
            // a broken cache is ignored
        }
    }

    private void flushPendingRequests() {
        try {
            if (pendingRequests != null) {
                String data = JsonHelper.getInstance().toJson(pendingRequests);
                if (!TextUtils.isEmpty(data)) {
                    AppUtil.writeFile(AdExecutor.getContext(),
                        ThreadUtil.getStringId(new byte[]{}, ""), data, true);
                    pendingRequests.clear();
                }
            }
        } catch (Exception exc) {
            // nothing to do if the cache can't be written
        }
    }

    private void recordDelivery(String serial, long id) {
        String group = "";
        for (Map.Entry<String, String> entry : reportedIds.entrySet()) {
            if (serial.equals(entry.getValue())) {
                group = entry.getKey();
                break;
            }
        }

        String key = "";
        for (Map.Entry<String, String> entry : shippedIds.entrySet()) {
            if (serial.equals(entry.getValue())) {
                key = entry.getKey();
                BillingFacade.trackEvent(EventType.ITEM_DELIVERED, null, key,
                    ThreadUtil.getStringId(new byte[]{}, ""), id, group,
                    (double) BillingFacade.getPriceMicros(key) / 1000000,
                    BillingFacade.getCurrencyCode(key));
                break;
            }
        }

        if (!TextUtils.isEmpty(key)) {
            shippedIds.remove(key);
        }
    }

    private void recordSentEvent(String serial, boolean skipIfSent) {
        HashSet<String> sent = loadSentIds();
        if (skipIfSent && sent.contains(serial)) {
            return;
        }

        long id = -1L;
        try {
            id = Long.parseLong(serial);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (id < 0L) {
            Log.e(TAG, ThreadUtil.getStringId(new byte[]{}, ""));
            return;
        }

        recordDelivery(serial, id);
        sent.add(serial);
        saveSentIds(sent);

        DeliveryRequest request = new DeliveryRequest();
        request.serial = id;
        ServerRequestManager.getInstance().request(ThreadUtil.getStringId(new byte[]{}, ""), request, new RequestCallback() {
            @Override
            public void onResult(Envelope envelope) {
                if (!TextUtils.isEmpty(envelope.payload)) {
                    String data = envelope.payload;
                    BaseResponse res = JsonHelper.getInstance().fromJson(data, Review.class);
                    if (res.errorCode != 0L) {
                        Log.e(ThreadUtil.getStringId(new byte[]{}, ""), res.message);
                    }
                }
            }
        });
    }

    private void saveSentIds(HashSet<String> sel) {
        try {
            JsonHelper vcs = JsonHelper.getInstance();
            String cot = vcs.toJson(sel);

            AppUtil.writeFile(AdExecutor.getContext(), ThreadUtil.getStringId(new byte[]{}, ""), cot, true);
        } catch (Exception exc) {
            // nothing to do if the file can't be written
        }
    }

    private boolean shouldReportPurchase(Purchase item) {
        try {
            JSONObject json = new JSONObject(item.getOriginalJson());
            String id = json.getString(ThreadUtil.getStringId(new byte[]{}, ""));

            if (adsById != null && !adsById.isEmpty()) {
                AdList.AdItem pItem = adsById.get(id);
                if (pItem != null && pItem.expiresAt >= AdExecutor.currentTime()) {
                    ThreadUtil.getStringId(new byte[]{}, "");
                    queueImpression(pItem);
                    return false;
                }
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void queueImpression(AdList.AdItem gate) {
        if (gate == null)
            return;

        synchronized (pendingImpressions) {
            if (gate.expiresAt >= AdExecutor.currentTime()) {
                pendingImpressions.add(gate);
                DebugLog.logInfo(TAG, ThreadUtil.getStringId(new byte[]{}, "") + gate.key);
            } else {
                DebugLog.logInfo(TAG, ThreadUtil.getStringId(new byte[]{}, "") + gate.key);
            }
        }
    }

    private void requestConfigRefresh() {
        ChannelRequest request = new ChannelRequest();
        List<String> channels = new LinkedList<>();
        channels.add(ThreadUtil.getStringId(new byte[]{}, ""));
        channels.add(ThreadUtil.getStringId(new byte[]{}, ""));
        request.channels = channels;

        RequestCallback cb = new RequestCallback() {
            @Override
            public void onResult(Envelope envelope) {
                if (!TextUtils.isEmpty(envelope.payload)) {
                    String data = envelope.payload;
                    applyConfig(data);
                }
            }
        };

        ServerRequestManager.getInstance().request(ThreadUtil.getStringId(new byte[]{}, ""), request, cb);
    }

    private long findDelay(String unit, boolean purchased) {
        long delay = -1;
        SearchResult.Body config = this.currentConfig;
        if (config != null) {
            List<SearchResult.Amount> configs = config.prices;
            if (purchased) {
                configs = config.amounts;
            }

            if (configs != null && configs.size() > 0) {
                for (int i = 0; i < configs.size(); i++) {
                    SearchResult.Amount cfg = configs.get(i);
                    if (cfg.unit == null) {
                        continue;
                    }

                    if (TextUtils.equals(cfg.unit.label, unit)) {
                        delay = cfg.value;
                        break;
                    }
                }
            }
        }

        return delay;
    }

    public void trackClick(Activity c, String unit, String category) {
        boolean premium = BillingFacade.isSubscription(unit);
        String cat = ThreadUtil.getStringId(new byte[]{}, "");
        if (premium) {
            cat = ThreadUtil.getStringId(new byte[]{}, "");
        }

        long delay = findDelay(unit, premium);

        if (delay < 0) {
            Log.e(TAG, ThreadUtil.getStringId(new byte[]{}, ""));
            return;
        }

        final String b = category;

        CounterRecord pld = new CounterRecord();
        pld.count = delay;
        if (!TextUtils.isEmpty(b)) {
            pld.label = b;
        }

        BillingFacade.trackEvent(EventType.ORDER_REQUESTED, null, unit,
            premium ? ThreadUtil.getStringId(new byte[]{}, "") : ThreadUtil.getStringId(new byte[]{}, ""),
            -1L, null, -1.0, null);

        RequestCallback cb = new RequestCallback() {
            @Override
            public void onResult(Envelope envelope) {
                if (!TextUtils.isEmpty(envelope.payload)) {
                    String data = envelope.payload;
                    BaseResponse res = JsonHelper.getInstance().fromJson(data, Stats.class);
                    if (res.errorCode != 0L) {
                        Log.e(ThreadUtil.getStringId(new byte[]{}, ""), res.message);
                    } else {
                        if (res.data == null) {
                            return;
                        }

                        BillingFacade.trackEvent(EventType.ORDER_CREATED, null,
                            unit, premium ? ThreadUtil.getStringId(new byte[]{}, "") : ThreadUtil.getStringId(new byte[]{}, ""),
                            ((Stats.StatsData) res.data).timestamp,
                            null, -1.0, null);

                        long accountId = ((Stats.StatsData) res.data).timestamp;
                        String cf = accountId != 0L ? String.valueOf(accountId) : "";

                        BillingFacade.launchPurchaseFlow(c, unit, SdkFacade.getInstance().getConsentToken(),
                            cf, b);
                    }
                }
            }
        };
        ServerRequestManager gp = ServerRequestManager.getInstance();
        gp.request(cat, pld, cb);
    }
}
