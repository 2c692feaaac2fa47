/*
 * Wraps an injected Play Billing BillingClient so the app can look up products, launch purchases
 * and finish completed ones. Construction starts a connection that is retried after disconnects,
 * and the listener hears onBillingReady once setup returns OK. queryProductDetails fills
 * productDetailsMap, and the price, currency, title and type lookups read from that map under its
 * lock. launchPurchaseFlow only launches for a product already in that cache, and it records the
 * pending sku, value and payload first. Results reach onPurchasesUpdated, either from the library
 * or from a purchase-history refresh, and each purchased item goes to handlePurchase, which
 * acknowledges subscriptions, consumes everything else, notifies the listener and clears the
 * pending state.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import crypto.SecretUtil;
import tracking.EventBuilder;

/**
 * Manages billing products and subscriptions on top of the Google Play Billing Library.
 */
public class BillingManager implements BillingController {

	private static final String tag = SecretUtil.decrypt(new byte[]{}, "");

	/**
	 * Tag passed to most Logger calls in this class; its text comes from SecretUtil.decrypt when
	 * each instance is created.
	 */
	private final String logTag = SecretUtil.decrypt(new byte[]{}, "");

	/**
	 * Supplied by the constructor; every connection, query, launch, acknowledge and consume call
	 * in this class goes through this one client.
	 */
	private BillingClient billingClient = null;
	/**
	 * Set true on an OK setup result and false on disconnect; the readiness checks in this class
	 * ask billingClient.isReady() instead.
	 */
	private boolean connected;

	// Cache for storing ProductDetails (SkuDetails)
	private final Map<String, ProductDetails> productDetailsMap = new HashMap<>();

	// Store purchase information that is in the purchase process
	private String pendingSku = null;
	/**
	 * Raw value string from the latest launchPurchaseFlow, parsed to a long for tracking events
	 * (-1 when null or not numeric); cleared by reset.
	 */
	private String pendingValue = null;
	/**
	 * Extras from the latest launchPurchaseFlow, folded into the JSON handed to listener.onError
	 * on every purchase update; reset does not clear it.
	 */
	private String pendingDeveloperPayload = null;

	// Purchases handled since the last refresh
	private final Set<Purchase> handledPurchases = new HashSet<>();

	/* BEGIN Callbacks */
	protected PurchaseListener listener;
	/* END Callbacks */
	// Max connection retry attempts and delay between retries
	private final int maxRetries = 3;
	/**
	 * With maxRetries at 3 and 5000 ms between tries, a run of disconnects gets at most three
	 * reconnect attempts, about 15 s in total, until an OK setup sets retryCount back to 0.
	 */
	private final long retryDelayMs = 5000;
	private int retryCount = 0;
	/**
	 * Set after launchBillingFlow calls the library, and cleared at the end of every
	 * onPurchasesUpdated, so only the first failed update after a launch produces a
	 * PURCHASE_FAILED event.
	 */
	private boolean purchaseFlowPending = false;

	/**
	 * Created lazily by consumePurchase; tokens are added and never removed, so each token is sent
	 * for consumption at most once per instance.
	 */
	private Set<String> pendingConsumes;

	/**
	 * Creates the manager and connects the billing client.
	 */
	public BillingManager(BillingClient billingClient, PurchaseListener listener) {
		// 构造函数
		this.billingClient = billingClient;
		// The ready callback below reads this.listener, and it fires only when setup returns OK; a
		// failed setup gives no onBillingReady and no retry, since retries follow disconnects
		// only.
		this.listener = listener;
		// 连接计费服务，就绪后通知监听器
		startConnection(new Runnable() {
			@Override
			public void run() {
				if (BillingManager.this.listener != null) {
					BillingManager.this.listener.onBillingReady();
				}
				SecretUtil.decrypt(new byte[]{}, "");
				SecretUtil.decrypt(new byte[]{}, "");
			}
		});
	}

	/**
	 * Returns the purchase's first product id, or null for a null purchase, an empty product list
	 * or an empty first id; handlePurchase treats a non-null result as the cue to track and reset
	 * the pending state.
	 */
	private String firstSku(Purchase purchase) {
		if (purchase == null) {
			return null;
		}
		ArrayList<String> skus = purchase.getProducts();
		if (skus.isEmpty()) {
			return null;
		}
		String firstSku = skus.get(0);
		if (TextUtils.isEmpty(firstSku)) {
			return null;
		}
		return firstSku;
	}

	/**
	 * 重试连接
	 *
	 * @param retryRunnable
	 */
	private void retryConnection(Runnable retryRunnable) {
		// Once retryCount reaches maxRetries, further disconnects are not rescheduled. For
		// example, the first three disconnects post retries while the count goes 0→1→2→3, and the
		// fourth is dropped until a successful setup resets the count.
		if (retryCount < maxRetries) {
			BillingHub.getMainHandler().postDelayed(new RetryRunnable(retryRunnable), retryDelayMs);
			retryCount++;
		}
	}

	// 延迟后重新连接的任务
	private class RetryRunnable implements Runnable {

		/**
		 * The success action of the original connection attempt, carried along so a reconnect runs
		 * the same follow-up work.
		 */
		private Runnable task;

		public RetryRunnable(Runnable task) {
			this.task = task;
		}


		@Override
		public void run() {
			// 尝试连接
			startConnection(task);
		}
	}

	/**
	 * 处理 Purchase 对象 - 需要处理订阅和消耗性/非消耗性商品
	 *
	 * @param purchase
	 */
	private void handlePurchase(final Purchase purchase) {

		// 配置事件标签参数
		EventBuilder eventBuilder = new EventBuilder();
		eventBuilder.userId = BillingHub.appUserId;
		if (!purchase.getProducts().isEmpty()){
			eventBuilder.sku = purchase.getProducts().get(0);
		}

		Logger.info(logTag, String.format(SecretUtil.decrypt(new byte[]{}, ""),purchase.isAcknowledged(),purchase.getPurchaseState(), purchase.getOriginalJson()));

		// 1 is the library's PURCHASED state; pending or unspecified purchases return here without
		// acknowledge, consume or any listener call.
		if (purchase.getPurchaseState() != 1) {
			return;
		}

		// 检查是否为订阅
		boolean isSubscription = isSubscriptionPurchase(purchase);

		// 处理确认逻辑
		if (isSubscription) {
			// 订阅类型需要确认
			AcknowledgePurchaseParams acknowledgePurchaseParams =
					AcknowledgePurchaseParams.newBuilder()
							.setPurchaseToken(purchase.getPurchaseToken())
							.build();
			// Subscriptions are acknowledged, not consumed. Only an OK response records the
			// purchase and calls onPurchaseSucceeded and then onPurchaseRecorded; any other
			// response is silently dropped.
			billingClient.acknowledgePurchase(acknowledgePurchaseParams,
					new AcknowledgePurchaseResponseListener() {
						@Override
						public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
							if (billingResult.getResponseCode() == BillingResponseCode.OK) {
								handledPurchases.add(purchase);
								// 确认成功，通知UI
								if (listener != null) {
									listener.onPurchaseSucceeded(billingResult, purchase, SecretUtil.decrypt(new byte[]{}, ""));
									listener.onPurchaseRecorded(purchase);
								}
								Logger.debug(SecretUtil.decrypt(new byte[]{}, ""), SecretUtil.decrypt(new byte[]{}, "") + purchase.getOriginalJson());

								if (!TextUtils.isEmpty(firstSku(purchase))) {
									reset();
								}
							}
						}
					});
		} else {
			// 配置消耗性商品参数
			ConsumeParams consumeParams = ConsumeParams.newBuilder()
					.setPurchaseToken(purchase.getPurchaseToken())
					.build();
			// One-time products are consumed so they can be bought again. On OK the listener order
			// is the reverse of the subscription path: onPurchaseRecorded first, then
			// onPurchaseSucceeded.
			billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
				@Override
				public void onConsumeResponse(BillingResult billingResult, String s) {
					if (billingResult.getResponseCode() == BillingResponseCode.OK) {
						handledPurchases.add(purchase);
						// 消耗成功，通知UI
						if (listener != null) {
							listener.onPurchaseRecorded(purchase);
							listener.onPurchaseSucceeded(billingResult, purchase, SecretUtil.decrypt(new byte[]{}, ""));
						}
						Logger.debug(SecretUtil.decrypt(new byte[]{}, ""), SecretUtil.decrypt(new byte[]{}, "") + purchase.getOriginalJson());
						if (!TextUtils.isEmpty(firstSku(purchase))) {
							// Parses the pending value, so "500" gives 500 while a null or
							// non-numeric value leaves -1. The price divides micros by 1e6, so
							// 1990000 becomes 1.99.
							long value = -1;
							try {
								value = Long.parseLong(pendingValue);
							} catch (Exception e) {
								e.printStackTrace();
							}

							// 统计事件
							BillingFacade.trackEvent(
									EventType.PURCHASE_COMPLETED,
									null,
									firstSku(purchase),
									SecretUtil.decrypt(new byte[]{}, ""),
									value,
									purchase.getOrderId(),
									BillingFacade.getPriceMicros(firstSku(purchase)) / 1e6,
									BillingFacade.getCurrencyCode(firstSku(purchase))
							);
							reset();
						}
					}
				}
			});
		}
		// Runs right after the asynchronous acknowledge or consume is issued, before its result is
		// known.
		Logger.info(logTag, SecretUtil.decrypt(new byte[]{}, "") + purchase
				+ SecretUtil.decrypt(new byte[]{}, "") + purchase.getSignature() + purchase.isAutoRenewing());
	}

	/**
	 * 启动购买流程
	 *
	 * @param activity
	 * @return
	 */
	private boolean launchBillingFlow(
			Activity activity,
			String sku,
			ProductDetails productDetails,
			String uid,
			String value) {
		// Parsed only for tracking; a null or non-numeric value is reported as -1.
		long lValue;

		try {
			lValue = Long.parseLong(value);
		} catch (Exception e) {
			e.printStackTrace();
			lValue = -1;
		}

		boolean result = false;
		String errMsg = "";
		// A null product goes through reportResult as a launch failure, which also calls reset.
		if (productDetails == null) {
			errMsg = SecretUtil.decrypt(new byte[]{}, "");
			reportResult(pendingSku, lValue, result, BillingFacade.buildJson(errMsg));
			return result;
		}

		// When the client is not ready, this returns false with no tracking event, and the pending
		// fields set by launchPurchaseFlow stay in place.
		if (!billingClient.isReady()) {
			errMsg = SecretUtil.decrypt(new byte[]{}, "");
			return result;
		}

		// 附加数据
		String extraData = SecretUtil.decrypt(new byte[]{}, "") + uid + SecretUtil.decrypt(new byte[]{}, "") + value;
		// 配置购买流程参数
		List<ProductDetailsParams> productDetailsList = new ArrayList<>();
		// Subscriptions need an offer token and always use the first offer; a product with no
		// offers leaves the list empty and ends in the false return below.
		if (BillingFacade.isSubscription(sku)) {
			// 订阅产品流程, 使用第一个订阅方案
			List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
			if (offerDetails != null && offerDetails.size() > 0) {
				productDetailsList.add(ProductDetailsParams.newBuilder()
						.setProductDetails(productDetails)
						.setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
						.build());
			}
		} else {
			// 普通产品流程
			productDetailsList.add(ProductDetailsParams.newBuilder()
					.setProductDetails(productDetails)
					.build());
		}

		// 配置购买流程参数
		if (productDetailsList.isEmpty()) {
			errMsg = SecretUtil.decrypt(new byte[]{}, "");
			return result;
		}
		BillingFlowParams billingFlowParams;
		if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(value)) {
			billingFlowParams = BillingFlowParams.newBuilder()
					.setProductDetailsParamsList(productDetailsList)
					.setObfuscatedAccountId(uid) // 关联用户
					.setObfuscatedProfileId(value)
					.build();
		} else {
			billingFlowParams = BillingFlowParams.newBuilder()
					.setProductDetailsParamsList(productDetailsList)
					.build();
		}

		// 启动购买流程
		BillingResult billingResult = billingClient.launchBillingFlow(
				activity,
				billingFlowParams
		);
		// True only when the purchase screen launched; the purchase outcome arrives later through
		// onPurchasesUpdated. A failed launch still sets purchaseFlowPending, and reportResult
		// resets the pending sku and value.
		result = billingResult.getResponseCode() == BillingResponseCode.OK;
		errMsg = BillingFacade.buildResultJson(billingResult.getResponseCode(), billingResult.getDebugMessage());

		reportResult(pendingSku, lValue, result, errMsg);
		purchaseFlowPending = true;
		return result;
	}

	/**
	 * Clears the sku and value used to attribute the current purchase; pendingDeveloperPayload is
	 * left as it was.
	 */
	public void reset() {
		pendingSku = null;
		pendingValue = null;
	}

	/**
	 * Reads only the cache. It returns the one-time offer's micros, or for subscriptions the first
	 * pricing phase of the first offer. It returns 0 when the product is not cached or has no such
	 * offer or phase.
	 */
	@Override
	public long getPriceAmountMicros(String productId) {
		synchronized (productDetailsMap) {
			if (productDetailsMap.containsKey(productId)) {
				ProductDetails productDetails = productDetailsMap.get(productId);
				if (productDetails != null) {
					if (!BillingFacade.isSubscription(productId)) {
						return productDetails.getOneTimePurchaseOfferDetails() != null ? productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros() : 0;
					} else {
						List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
						if (offerDetails != null && offerDetails.size() > 0) {
							List<ProductDetails.PricingPhase> phases = offerDetails.get(0).getPricingPhases().getPricingPhaseList();
							if (!phases.isEmpty()) {
								return phases.get(0).getPriceAmountMicros();
							}
						}
					}
				}
			}
			return 0;
		}
	}

	/**
	 * sku is passed as the product type of the history query. When the client is not ready this
	 * returns with no callback, and the query runs immediately rather than through
	 * runWhenConnected.
	 */
	@Override
	public void queryPurchases(String sku) {
		if (!billingClient.isReady()) {
			SecretUtil.decrypt(new byte[]{}, "");
			return;
		}
		final Runnable queryToExecute = (new Runnable() {
			@Override
			public void run() {
				// When sku equals the string from SecretUtil.decrypt and subscriptions are not
				// supported, nothing is queried.
				if (SecretUtil.decrypt(new byte[]{}, "").equals(sku) && !isSubscriptionSupported()) {
					return;
				}

				QueryPurchaseHistoryParams historyParams = QueryPurchaseHistoryParams.newBuilder()
						.setProductType(sku)
						.build();

				// Each history record is rebuilt as a Purchase from its JSON and signature, and
				// the whole list goes through onPurchasesRefreshed. An empty list is only logged,
				// a non-OK result is not reported, and exceptions are printed.
				billingClient.queryPurchaseHistoryAsync(historyParams, new PurchaseHistoryResponseListener() {
					@Override
					public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> purchasesList) {
						try {
							if (billingResult.getResponseCode() == BillingResponseCode.OK) {
								// Process the result.
								if (purchasesList == null || purchasesList.isEmpty()) {
									Logger.info(SecretUtil.decrypt(new byte[]{}, ""),
											SecretUtil.decrypt(new byte[]{}, ""));
								} else {
									// 将历史记录转换为 Purchase
									List<Purchase> purchases = new ArrayList<>();
									for (PurchaseHistoryRecord purchaseHistoryRecord : purchasesList) {
										purchases.add(new Purchase(purchaseHistoryRecord.getOriginalJson(), purchaseHistoryRecord.getSignature()));
									}

									Logger.info(SecretUtil.decrypt(new byte[]{}, ""),
											SecretUtil.decrypt(new byte[]{}, "") + billingResult +
													SecretUtil.decrypt(new byte[]{}, "") + purchasesList);

									onPurchasesRefreshed(purchases);
								}
							} else {
								SecretUtil.decrypt(new byte[]{}, "");
								String.format(SecretUtil.decrypt(new byte[]{}, ""), Integer.valueOf(billingResult.getResponseCode()), billingResult.getDebugMessage());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		});
		queryToExecute.run();
	}

	/**
	 * Same lookup rules as getPriceAmountMicros, but returns the formatted price text, or "" when
	 * nothing matches.
	 */
	@Override
	public String getPrice(String productId) {
		synchronized (productDetailsMap) {
			if (productDetailsMap.containsKey(productId)) {
				ProductDetails productDetails = productDetailsMap.get(productId);
				if (productDetails != null) {
					if (!BillingFacade.isSubscription(productId)) {
						return productDetails.getOneTimePurchaseOfferDetails() == null ? "" : productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
					} else {
						List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
						if (offerDetails != null && offerDetails.size() > 0) {
							List<ProductDetails.PricingPhase> phases = offerDetails.get(0).getPricingPhases().getPricingPhaseList();
							if (!phases.isEmpty()) {
								return phases.get(0).getFormattedPrice();
							}
						}
					}
				}
			}
			return "";
		}
	}

	/**
	 * Same lookup rules, returning the currency code, or "" when nothing matches.
	 */
	@Override
	public String getCurrencyCode(String productId) {
		synchronized (productDetailsMap) {
			if (productDetailsMap.containsKey(productId)) {
				ProductDetails productDetails = productDetailsMap.get(productId);
				if (productDetails != null) {
					if (!BillingFacade.isSubscription(productId)) {
						return productDetails.getOneTimePurchaseOfferDetails() == null ? "" : productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
					} else {
						List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
						if (offerDetails != null && offerDetails.size() > 0) {
							List<ProductDetails.PricingPhase> phases = offerDetails.get(0).getPricingPhases().getPricingPhaseList();
							if (!phases.isEmpty()) {
								return phases.get(0).getPriceCurrencyCode();
							}
						}
					}
				}
			}
			return "";
		}
	}

	/**
	 * A cached product is judged by comparing its type with a string from SecretUtil.decrypt.
	 * Otherwise the answer comes from the subsSkus recorded by queryProductDetails or from a
	 * prefix test, so sku must be non-null unless it is cached.
	 */
	@Override
	public boolean isSubscription(String sku) {
		synchronized (productDetailsMap) {
			if (productDetailsMap.containsKey(sku)) {
				return TextUtils.equals(productDetailsMap.get(sku).getProductType(), SecretUtil.decrypt(new byte[]{}, ""));
			}
			return subsSkus.contains(sku) ||
					sku.startsWith(SecretUtil.decrypt(new byte[]{}, ""));
		}
	}

	/**
	 * Returns the cached product title, or "" when the product is not cached.
	 */
	@Override
	public String getTitle(String productId) {
		synchronized (productDetailsMap) {
			if (productDetailsMap.containsKey(productId)) {
				ProductDetails productDetails = productDetailsMap.get(productId);
				if (productDetails != null) {
					return productDetails.getTitle();
				}
			}
			return "";
		}
	}

	/**
	 * Clears handledPurchases and then replays the list as an OK update, so every refreshed
	 * purchase goes through handlePurchase again, including ones acknowledged or consumed earlier.
	 */
	@Override
	public void onPurchasesRefreshed(List<Purchase> purchases) {
		if (billingClient == null) {
			Logger.info(logTag, SecretUtil.decrypt(new byte[]{}, ""));
			return;
		}
		Logger.info(logTag, SecretUtil.decrypt(new byte[]{}, ""));

		// 清空处理记录
		handledPurchases.clear();

		// 强制处理所有已刷新的购买
		BillingResult billingResult = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
		onPurchasesUpdated(billingResult, purchases);
	}

	/**
	 * listener is used without a null check, so it must be set. onError receives the code, debug
	 * message and pending payload on every update, including successful ones.
	 */
	@Override
	public void onPurchasesUpdated(BillingResult result, @Nullable List<Purchase> purchases) {
		final int responseCode = result.getResponseCode();
		String errMsg = BillingFacade.buildDetailedJson(responseCode,result.getDebugMessage(), pendingDeveloperPayload);
		listener.onError(errMsg);
		if (responseCode == BillingResponseCode.OK && purchases != null) {
			// 处理所有购买（不只是第一个）
			for (Purchase purchase : purchases) {
				handlePurchase(purchase);
			}
		} else if (purchaseFlowPending) {
			String error = BillingFacade.buildResultJson(responseCode,result.getDebugMessage());
			Logger.info(logTag, error);
			if (!TextUtils.isEmpty(pendingSku)) {
				long value = -1;
				try {
					value = Long.parseLong(pendingValue);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// 统计事件
				BillingFacade.trackEvent(
						EventType.PURCHASE_FAILED,
						error,
						pendingSku,
						BillingFacade.isSubscription(pendingSku) ? SecretUtil.decrypt(new byte[]{}, "") : SecretUtil.decrypt(new byte[]{}, ""),
						value,
						null,
						BillingFacade.getPriceMicros(pendingSku) / 1e6,
						BillingFacade.getCurrencyCode(pendingSku)
				);
			}
		}
		purchaseFlowPending = false;
	}

	/**
	 * Applies the isSubscription rule to the purchase's first product id; a purchase with no
	 * products counts as a one-time product.
	 */
	@Override
	public boolean isSubscriptionPurchase(Purchase purchase) {
		synchronized (productDetailsMap) {
			ArrayList<String> skuList = purchase.getProducts();
			if (skuList.isEmpty()) {
				return false;
			}
			String sku = skuList.get(0);
			if (productDetailsMap.containsKey(sku)) {
				return TextUtils.equals(productDetailsMap.get(sku).getProductType(), SecretUtil.decrypt(new byte[]{}, ""));
			}
			return subsSkus.contains(sku) ||
					sku.startsWith(SecretUtil.decrypt(new byte[]{}, ""));
		}
	}

	/**
	 * LAUNCH_REQUESTED is tracked before the cache is checked, so it is recorded even for unknown
	 * skus. The pending fields are set before launching so that later callbacks can attribute the
	 * result, and the map lock is held for the whole launch.
	 */
	@Override
	public boolean launchPurchaseFlow(
			Activity activity,
			String sku,
			String uid,
			String value,
			String extras) {
		// 统计事件
		long lValue;
		try {
			lValue = Long.parseLong(value);
		} catch (Exception e) {
			e.printStackTrace();
			lValue = -1;
		}

		BillingFacade.trackEvent(
				EventType.LAUNCH_REQUESTED,
				null,
				sku,
				BillingFacade.isSubscription(sku) ? SecretUtil.decrypt(new byte[]{}, "") : SecretUtil.decrypt(new byte[]{}, ""),
				lValue,
				null,
				BillingFacade.getPriceMicros(sku) / 1e6,
				BillingFacade.getCurrencyCode(sku)
		);

		synchronized (productDetailsMap) {
			if (productDetailsMap.containsKey(sku)) {
				pendingSku = sku;
				pendingValue = value;
				pendingDeveloperPayload = extras;
				return launchBillingFlow(activity, sku, productDetailsMap.get(sku), uid, value);
			} else {
				String errMsg = SecretUtil.decrypt(new byte[]{}, "");
				reportResult(sku, lValue, false, BillingFacade.buildJson(errMsg));
				return false;
			}
		}
	}

	@Override
	public void querySkuDetails(String skuType, List<String> skuList, SkuDetailsResponseListener listener) {
	}

	/**
	 * When the client is not ready, this returns without calling listener. Otherwise every id is
	 * recorded as in-app or subscription, which isSubscription falls back on, and all ids are
	 * queried with the same skuType.
	 */
	@Override
	public void queryProductDetails(String skuType, List<String> skuList,
									  ProductDetailsResponseListener listener) {
		// 对即将查询的sku列表进行缓存
		if (!billingClient.isReady()) {
			SecretUtil.decrypt(new byte[]{}, "");
			return;
		}
		if (TextUtils.equals(SecretUtil.decrypt(new byte[]{}, ""), skuType)) {
			inappSkus.addAll(skuList);
		} else {
			subsSkus.addAll(skuList);
		}

		final List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
		for (String sku : skuList) {
			// 构建产品查询请求
			QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
					.setProductId(sku)
					.setProductType(skuType)
					.build();

			productList.add(product);
		}

		// 发送查询请求
		final QueryProductDetailsParams request = QueryProductDetailsParams.newBuilder()
				.setProductList(productList)
				.build();

		// On OK, each returned product is cached under its product id, replacing any earlier
		// entry. The caller's listener is always called, including for non-OK results.
		final ProductDetailsResponseListener queryCallback = new ProductDetailsResponseListener() {
			@Override
			public void onProductDetailsResponse(@NonNull BillingResult billingResult,
						  @NonNull List<ProductDetails> productDetailsList) {

				if (billingResult.getResponseCode() == BillingResponseCode.OK) {
					synchronized (productDetailsMap) {
						for (ProductDetails productDetails : productDetailsList) {
							Logger.info(SecretUtil.decrypt(new byte[]{}, ""), SecretUtil.decrypt(new byte[]{}, "") + productDetails);
							productDetailsMap.put(productDetails.getProductId(), productDetails);
						}
					}
				}
				listener.onProductDetailsResponse(billingResult, productDetailsList);
			}
		};

		// 查询所有商品详情，确保已连接
		Runnable queryRequest = new Runnable() {
			@Override
			public void run() {

				// 异步查询商品详情

				billingClient.queryProductDetailsAsync(
						request,
						new ProductDetailsResponseListener() {
							@Override
							public void onProductDetailsResponse(@NonNull BillingResult billingResult,
										  @NonNull List<ProductDetails> productDetailsList) {
								queryCallback.onProductDetailsResponse(billingResult, productDetailsList);
							}
						}
				);
			}
		} ;

		// Readiness was checked at the top of this method, so the query normally runs at once;
		// startConnection is the path only if the client dropped in between.
		runWhenConnected(queryRequest);
	}

	// 连接计费服务
	public void startConnection(final Runnable executeOnSuccess) {
		billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {
				int responseCode = billingResult.getResponseCode();
				SecretUtil.decrypt(new byte[]{}, "");
				String billingResponse = SecretUtil.decrypt(new byte[]{}, "") + responseCode;

				if (responseCode == BillingResponseCode.OK) {
					// The billing client is ready. You can query purchases here.
					BillingManager.this.connected = true;
					retryCount = 0;
					if (executeOnSuccess != null) {
						executeOnSuccess.run();
					}
				}
			}

			@Override
			public void onBillingServiceDisconnected()
			{
				BillingManager.this.connected = false;
				retryConnection(executeOnSuccess);
			}
		});
	}

	/**
	 * This is a pass through function; it will connect the billing services and run the request once connected.
	 */
	protected void runWhenConnected(final Runnable executeOnSuccess)
	{
		if (billingClient.isReady())
		{
			// Run now
			executeOnSuccess.run();
		}
		else {
			startConnection(executeOnSuccess);
		}
	}

	/**
	 * Tracks LAUNCH_SUCCEEDED or LAUNCH_FAILED, with errMsg attached only on failure. A failure
	 * also calls reset, and any exception from tracking is printed rather than thrown.
	 */
	public void reportResult(String sku, long lValue, boolean result, String errMsg) {
		try {
			BillingFacade.trackEvent(
					result ? EventType.LAUNCH_SUCCEEDED : EventType.LAUNCH_FAILED,
					result ? null : errMsg,
					sku,
					BillingFacade.isSubscription(sku) ? SecretUtil.decrypt(new byte[]{}, "") : SecretUtil.decrypt(new byte[]{}, ""),
					lValue,
					null,
					BillingFacade.getPriceMicros(sku) / 1e6,
					BillingFacade.getCurrencyCode(sku)
			);
			// 跟踪事件结束
			if (!result) {
				reset();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Duplicate tokens are ignored with a debug log. The listener's onPurchaseFailed is called for
	 * every consume response, including OK, with the token and response code.
	 */
	public void consumePurchase(final String token, final String extras) {
		if (pendingConsumes == null) {
			pendingConsumes = new HashSet<>();
		} else if (pendingConsumes.contains(token)) {
			Logger.debug(logTag, SecretUtil.decrypt(new byte[]{}, ""));
			return;
		}
		pendingConsumes.add(token);
		final ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
			@Override
			public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
				// 通知消耗结果（无论成功或失败都会回调）
				if (BillingManager.this.listener != null) {
					BillingManager.this.listener.onPurchaseFailed(s, billingResult.getResponseCode());
				}
			}
		};
		Runnable consumeRequest = new Runnable() {
			@Override
			public void run() {
				ConsumeParams.Builder params = ConsumeParams.newBuilder();

				params.setPurchaseToken(token);


				billingClient.consumeAsync(params.build(), consumeListener);
			}
		};

		runWhenConnected(consumeRequest);

	}

	/**
	 * Asks the client whether the feature named by a SecretUtil.decrypt string is supported, and
	 * logs the response code when it is not OK.
	 */
	public boolean isSubscriptionSupported(){
		BillingResult billingResult =
				billingClient.isFeatureSupported(SecretUtil.decrypt(new byte[]{}, ""));
		int responseCode = billingResult.getResponseCode();
		if (responseCode != BillingResponseCode.OK) {
			Logger.info(logTag, SecretUtil.decrypt(new byte[]{}, "") + billingResult.getResponseCode());
		}
		return responseCode == BillingResponseCode.OK ;
	}

	// ==================== 数据成员 ====================
	// 产品ID缓存（订阅和一次性购买）
	private Set<String> inappSkus = new ArraySet<>();
	private Set<String> subsSkus = new ArraySet<>();
}
