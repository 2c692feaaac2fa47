/*
 * Queues analytics events from SDK callbacks and uploads them to a server in batches. Callbacks
 * add ReportEvents to pendingEvents and call requestFlush, which posts message 1 to a background
 * HandlerThread. That thread runs flushEvents, which first needs a starting message id from
 * fetchMsgId's ping request and then hands the whole queue to sendEvents. sendEvents numbers each
 * event after maxMsgId and posts the batch as JSON, and handleResponse raises maxMsgId and
 * requeues events the server rejected. A main-thread timer repeats the flush about once a minute,
 * and failed batches go back to the front of the queue.
 */
package app.track2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import report.ReportPayload;
import analytics2.EventTimer;
import analytics2.HttpRequests;
import StringDecoder.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.crash.AppContextHolder;
import app.device.NetworkUtils;

/**
 * 上报数据到服务器
 */
public class ReportManager implements SdkListener {
	private static String logTag = StringDecoder.decode(new byte[] {}, "");
	/**
	 * Mirrors the last network state from onNetworkChanged; while it is false, flushEvents leaves
	 * the queue untouched.
	 */
	private boolean enabled = true;
	private final Context context;
	/**
	 * Shared between onEvent callers and the handler thread, so every access here locks on the
	 * list itself.
	 */
	private final List<ReportEvent> pendingEvents = new LinkedList<ReportEvent>();
	private HandlerThread handlerThread;
	private Handler handler;
	private final Map<String, List<ReportEvent>> eventsByKey = new HashMap<String, List<ReportEvent>>();
	/**
	 * Counts events since the last threshold flush; onEvent resets it when it reaches 10.
	 */
	private int pendingCount = 0;
	/**
	 * Held for a whole flush, so only one batch is in flight at a time.
	 */
	private final Object lock = new Object();
	/**
	 * Set only after fetchMsgId gets a starting id from the server; until then flushEvents retries
	 * the fetch instead of sending.
	 */
	private boolean initialized = false;
	/**
	 * Stops a second ping request from starting while one is outstanding.
	 */
	private boolean requesting = false;
	/**
	 * Runs on the main looper: it asks for a flush, then reposts itself, so a flush happens about
	 * once a minute.
	 */
	private final Runnable flushTask = new Runnable() {
		@Override
		public void run() {
			requestFlush();
			scheduleFlush();
		}
	};
	private boolean debuggable = false;
	long sequence = 0;
	int reportCount = 0;
	/**
	 * Last timestamp sent with a batch; sendEvents keeps it strictly increasing.
	 */
	private long lastTimestamp = System.currentTimeMillis();
	/**
	 * Highest message id known, either from the server or assigned locally; only updateMaxId
	 * raises it.
	 */
	private long maxMsgId = 0L;

	ReportManager() {
		this.context = AppContextHolder.getAppContext();
		debuggable = AppInfo.isDebuggable(context);

		initHandler();
		scheduleFlush();

		// The id fetch starts here only when a session id exists and the timestamp is not
		// negative.
		if (SdkConfig.getTimestamp() >= 0 && !TextUtils.isEmpty(SdkConfig.getSessionId()))
			fetchMsgId();
	}

	/** 返回最大的消息流水号. */
	private long getMaxId() {
		return this.maxMsgId;
	}

	private void scheduleFlush() {
		// Removing any pending copy first keeps at most one flushTask queued; exceptions from the
		// main handler are ignored.
		try {
			AppContextHolder.getMainHandler().removeCallbacks(flushTask);
		} catch (Exception ignored) {
		}
		try {
			AppContextHolder.getMainHandler().postDelayed(flushTask,
					1 * 1000 * 60L);
		} catch (Exception ignored) {
		}
	}

	private void initHandler() {
		handlerThread = new HandlerThread(StringDecoder
				.decode(new byte[] {}, ""));
		handlerThread.start();

		// The handler runs on handlerThread's looper, so the blocking network work in flushEvents
		// stays off the main thread.
		handler = new Handler(handlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				switch (msg.what) {
				case 1:
					flushEvents();
					break;
				default:
					break;
				}
			}
		};
	}

	private String buildPingUrl(String path) {
        return buildUrl(StringDecoder.decode(new byte[] {},
                ""), path);
	}

    /**
     * Builds a URL from the base URL stored in preferences: the first argument is appended to the
     * base path and the second is merged into the query. Any exception returns an empty string.
     */
    private String buildUrl(String path, String query) {
	    String ret = "";

        try {
            Context appContext = AppContextHolder.getAppContext();
            String url = AppHelper.getPrefString(appContext, StringDecoder.decode(new byte[] {},
                    ""), "");
            if (Logger.isDebug()) {
                String msg = StringDecoder.decode(new byte[] {},
                        "") + url;
            }
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String basePath = uri.getPath();
            String baseQuery = uri.getQuery();
            // A non-empty extra query replaces an empty or default-matching base query; otherwise
            // it is joined to the base query with the decoded separator.
            if (!TextUtils.isEmpty(query)) {
                if (TextUtils.isEmpty(baseQuery) || TextUtils.equals(baseQuery,
                        StringDecoder.decode(new byte[] {}, ""))) {
                    baseQuery = query;
                } else {
                    baseQuery += StringDecoder.decode(new byte[] {}, "") + query;
                }
            }
            if (Logger.isDebug()) {
                String msg = StringDecoder.decode(new byte[] {},
                        "") + scheme + StringDecoder.decode(new byte[] {},
                        "") + host + StringDecoder.decode(new byte[] {},
                        "") + basePath + StringDecoder.decode(new byte[] {},
                        "") + baseQuery;
            }
            if (!TextUtils.isEmpty(basePath)) {
                // Dropping one trailing slash keeps the join clean: a base path of /api/ followed
                // by a segment /x gives /api/x rather than /api//x.
                if (basePath.length() > 0 && basePath.charAt(basePath.length() - 1) == '/') {
                    basePath = basePath.substring(0, basePath.length() - 1);
                }
            }
            ret = scheme + StringDecoder.decode(new byte[] {}, "") + host + basePath + path + (TextUtils.isEmpty(baseQuery) ? "" : StringDecoder.decode(new byte[] {},
                    "") + baseQuery);
            if (Logger.isDebug()) {
                String msg = StringDecoder.decode(new byte[] {},
                        "") + path + StringDecoder.decode(new byte[] {}, "") + ret;
            }
        } catch (Exception ignored) {
        }

	    return ret;
    }

	private void updateMaxId(long id) {
		// Only a larger id replaces the stored one, so the maximum never goes down.
		if (this.maxMsgId < id) {
			this.maxMsgId = id;
		} else {
			String msg = StringDecoder.decode(new byte[] {},
					"");
		}
	}

	/**
	 * 移除已经过期的消息.
	 */
	private void removeExpired(List<ReportEvent> events, int maxId) {
		// Removes events that have an id at or below maxId and keeps events whose id is 0. For
		// example, with maxId 5, events with ids 0, 3 and 7 keep 0 and 7.
		Iterator<ReportEvent> it = events.iterator();
		while (it.hasNext()) {
			ReportEvent event = it.next();

			if (event.getMsgId() != 0) {
				if (maxId < event.getMsgId()) {
					// 有效的msgid
					continue;
				}
				String msg = StringDecoder.decode(new byte[] {},
						"") + event.getMsgId();
				it.remove();
			}
		}
	}

	/**
	 * 移除已经过期的消息.
	 */
	private void removeExpiredEntries(Map<Long, List<ReportEvent>> eventMap,
			int maxId) {
		// A null map does nothing; entries whose lists end up empty are removed from the map.
		if (eventMap == null) {
			return;
		}

		Iterator<Map.Entry<Long, List<ReportEvent>>> it = eventMap.entrySet()
				.iterator();
		while (it.hasNext()) {
			Map.Entry<Long, List<ReportEvent>> entry = it.next();
			List<ReportEvent> value = entry.getValue();
			removeExpired(value, maxId);
			if (value.isEmpty()) {
				it.remove();
			}
		}
	}

	/**
	 * Reads the server's max id and error list. For each error with code -1, any sent event with
	 * that id and a retry count of exactly 1 gets id 0 and is requeued at the front. If the server
	 * rejects that event again, its count is 2 and it is not requeued. Any JSON exception, such as
	 * a missing key, also skips updateMaxId.
	 */
	private void handleResponse(JSONObject result, List<ReportEvent> sentEvent) {
		try {
			long maxId = result
					.getLong(StringDecoder.decode(new byte[] {}, ""));
			String clientId = result
					.getString(StringDecoder.decode(new byte[] {}, ""));

			JSONArray errArray = result
					.getJSONArray(StringDecoder.decode(new byte[] {}, ""));
			List<ReportEvent> retryList = new LinkedList<>();
			if (errArray != null && errArray.length() > 0 && sentEvent != null && sentEvent.size() > 0) {
				for (int i = 0; i < errArray.length(); i++) {
					JSONObject obj = errArray.getJSONObject(i);
					long msgId = obj
							.getLong(StringDecoder.decode(new byte[] {}, ""));
					int errCode = obj
							.getInt(StringDecoder.decode(new byte[] {}, ""));

					if (errCode == -1) {
						String msg = StringDecoder.decode(new byte[] {},
								"") + msgId;
						for (ReportEvent event : sentEvent) {
							if (event.getMsgId() == msgId) {
								String logMsg = StringDecoder.decode(new byte[] {},
										"") + msgId + StringDecoder.decode(new byte[] {}, "")
										+ event.getRetryCount();
								if (event.getRetryCount() == 1) { //发送失败,事件加到重发列表中进行重发
									event.setMsgId(0L);
									retryList.add(event);
								}
							}
						}
					}
				}
			}
			// Raising the maximum to the server's value makes the next batch number its events
			// after it.
			updateMaxId(maxId);

			if (!retryList.isEmpty()) {
				synchronized (pendingEvents) {
					// Put at the front so retried events go out before newer ones.
					pendingEvents.addAll(0, retryList);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 发送事件到服务器 */
	private boolean sendEvents(List<ReportEvent> eventList) {
		// Returns true only when the server replies with result code 0. A null reply, a nonzero
		// code or unparsable JSON returns false, so flushEvents can requeue the batch.
		long deviceTimestamp = SdkConfig.getTimestamp();
		String appVersionName = AppInfo
				.getVersionName(AppContextHolder.getAppContext());
		int appVersionCode = AppInfo
				.getVersionCode(AppContextHolder.getAppContext());
		int sendTime = AppHelper.currentTimeSeconds();

		// 构造json
		JSONArray events = new JSONArray();
		JSONObject report = new JSONObject();

		try {
			Iterator<ReportEvent> iterator = eventList.iterator();
			long minId = getMaxId();
			long maxId = minId;
			while (iterator.hasNext()) {
				final ReportEvent reportEvent = iterator.next();
				// Each send attempt raises the retry count, which handleResponse checks.
				reportEvent.setRetryCount(reportEvent.getRetryCount() + 1);
				// 生成msgid
				if (reportEvent.getMsgId() == 0) { //事件尚未生成msgid
						// New events take consecutive ids after the current maximum: with maxMsgId
						// at 41, three new events get 42, 43 and 44, and maxMsgId ends at 44.
						++minId;
						updateMaxId(minId);
						reportEvent.setMsgId(minId);
				}
				// maxId ends as the last event's id and is sent as the batch's top id.
				maxId = reportEvent.getMsgId();

				JSONObject perEvent = new JSONObject();
				perEvent.put(StringDecoder.decode(new byte[] {}, ""),
						reportEvent.getMsgId());
				perEvent.put(StringDecoder.decode(new byte[] {}, ""),
						reportEvent.getCreateTime());
				perEvent.put(StringDecoder.decode(new byte[] {}, ""),
						reportEvent.getType());
				perEvent.put(StringDecoder.decode(new byte[] {}, ""),
						reportEvent.getData().getValue());

				events.put(perEvent);
			}

			// report
			report.put(StringDecoder.decode(new byte[] {}, ""),
					deviceTimestamp);
			report.put(StringDecoder.decode(new byte[] {}, ""),
					SdkConfig.getSessionId());
			report.put(StringDecoder.decode(new byte[] {}, ""), maxId);
			report.put(StringDecoder.decode(new byte[] {}, ""),
					sendTime);
			report.put(StringDecoder.decode(new byte[] {}, ""),
					appVersionName);
			report.put(StringDecoder.decode(new byte[] {}, ""), appVersionCode);
			// The events array goes into the report as its JSON text, nested as a string.
			report.put(StringDecoder.decode(new byte[] {}, ""), events.toString());

			// Gives each request a timestamp above the last one. If the last was 1000 and the
			// clock reads 1000, 1001 is sent; if the clock reads 1500, 1500 is sent.
			++lastTimestamp;
			long ts = System.currentTimeMillis();
			if (lastTimestamp < ts) {
				lastTimestamp = ts;
			}
			report.put(StringDecoder.decode(new byte[] {}, ""),
					lastTimestamp);

			String msg = StringDecoder.decode(new byte[] {}, "")
					+ maxId + StringDecoder.decode(new byte[] {}, "")
					+ lastTimestamp;
			String body = report.toString();
			if (Logger.isDebug()) {
				Logger.logWarn(logTag, StringDecoder.decode(new byte[] {},
						"") + body);
			}

			String url = this.buildReportUrl("");
			String ret = HttpRequests.postText(url, body);
			if (Logger.isDebug()) {
				Logger.logWarn(logTag, StringDecoder.decode(new byte[] {},
						"") + ret);
			}

			// 发送事件数据到server
			if (ret == null) {
				// A null reply is reported to EventTimer with the URL before the method returns
				// false.
				try {
					EventTimer.reportFailure(AppContextHolder.getAppContext(),
							StringDecoder.decode(new byte[] {},
									"") + url);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			// 处理返回数据
			try {
				JSONObject result = new JSONObject(ret);
				long resultCode = result
						.getLong(StringDecoder.decode(new byte[] {}, ""));
				if (resultCode == 0) { //ok
					result = result
							.getJSONObject(StringDecoder.decode(new byte[] {}, ""));
					// The batch counts as sent once code 0 arrives, whatever handleResponse finds
					// in the error list.
					handleResponse(result, eventList);
				} else { //fail
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	private String buildReportUrl(String path) {
		String p = StringDecoder.decode(new byte[] {},
				"");
		return buildUrl(p, path);
	}

	/** 将事件上报到服务器 */
	private void flushEvents() {
		// Without a network connection, a session id or a positive timestamp, nothing is sent and
		// the events stay queued.
		if (!NetworkUtils.isNetworkConnected(context) || TextUtils.isEmpty(SdkConfig.getSessionId())
				|| SdkConfig.getTimestamp() <= 0) {
			Logger.logWarn(logTag, StringDecoder.decode(new byte[] {}, ""));
			return;
		}

		// Until a starting id arrives, this only fetches it; the fetch's success path calls
		// requestFlush to come back here.
		if (!initialized) {
			fetchMsgId();
			return;
		}

		// 保证前面的上报返回后，才进行下次上报
		synchronized (lock) {
			// While onNetworkChanged has disabled reporting, pending events stay queued.
			if (!enabled) {
				String msg = StringDecoder.decode(new byte[] {},
						"");
				return;
			}

			List<ReportEvent> eventList = null;
			// The whole queue moves into a local list under the list lock, so events added during
			// the send wait for the next flush.
			synchronized (pendingEvents) {
				if (pendingEvents.size() == 0) {
					return;
				}
				eventList = new LinkedList<>();
				String msg = StringDecoder.decode(new byte[] {},
						"") + lastTimestamp;
				Iterator<ReportEvent> iterator = pendingEvents.iterator();
				while (iterator.hasNext()) {
					eventList.add(iterator.next());
					iterator.remove();
				}
			}

			if (!eventList.isEmpty()) {
				// Copied before sending, so the exact batch can be restored on failure.
				List<ReportEvent> bakEventList = new LinkedList<>(eventList);
				boolean result = sendEvents(eventList);

				if (!result) {
					//reset
					for (ReportEvent reportEvent : bakEventList) {
						// On failure, ids and counts go back to 0 and the batch returns to the
						// front of the queue in its original order, so the next attempt renumbers
						// it.
						reportEvent.setMsgId(0L);
						reportEvent.setRetryCount(0);
					}

					synchronized (pendingEvents) {
						pendingEvents.addAll(0, bakEventList);
					}

					eventList.clear();
				}
			}

		}

	}

	/**
	 * Removes the periodic flush task from the main handler without reposting it.
	 */
	private void cancelFlush() {
		try {
			AppContextHolder.getMainHandler().removeCallbacks(flushTask);
		} catch (Exception ignored) {
		}
	}

	/** 获取最新可使用的最小的id. */
	private void fetchMsgId() {
		// The two flags allow only one outstanding request and stop further requests after a
		// success.
		if (!initialized && !requesting) {
			if (!NetworkUtils.isNetworkConnected(context)) {
				return;
			}

				try {
					// The ping request carries the device timestamp, the session id and the
					// current time in milliseconds; buildPingUrl puts this text into the URL
					// query.
					String path = StringDecoder.decode(new byte[] {}, "")
							+ SdkConfig.getTimestamp()
							+ StringDecoder.decode(new byte[] {}, "")
									+ SdkConfig.getSessionId()
							+ StringDecoder.decode(new byte[] {}, "")
							+ System.currentTimeMillis();

					// Set before the async call; each callback path clears it, so a later flush
					// can retry.
					requesting = true;
					String url = this.buildPingUrl(path);
					HttpRequests.getAsync(url, new Callback() {
						@Override
						public void onFailure(Call call, IOException iOExc) {
							requesting = false;
						}

						@Override
						public void onResponse(Call call, Response response) throws IOException {
							requesting = false;
							try {
								String ret = response.body().string();
								if (ret != null) { //ok
									JSONObject result = new JSONObject(ret);
									long resultCode = result
											.getLong(StringDecoder.decode(new byte[] {}, ""));
									if (resultCode == 0) { //ok
										JSONObject data = result
												.getJSONObject(StringDecoder.decode(new byte[] {}, ""));
										long msgId = data
												.getLong(StringDecoder.decode(new byte[] {}, ""));

										// The server's id becomes the floor for local numbering.
										// Setting initialized then lets flushEvents send, and
										// requestFlush triggers the first batch.
										updateMaxId(msgId);
										initialized = true;
										requestFlush();
										StringDecoder.decode(new byte[] {}, "");

										String msg = StringDecoder.decode(new byte[] {},
												"") + msgId;
									} else { //fail
										// A nonzero result code is reported to EventTimer and
										// initialized stays false, so the next flush asks again.
										try {
											EventTimer.reportFailure(AppContextHolder.getAppContext(),
													StringDecoder.decode(new byte[] {},
															"") + resultCode);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								} else { //fail
									try {
										EventTimer.reportFailure(AppContextHolder.getAppContext(),
												StringDecoder.decode(new byte[] {},
														"") + url);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();

								requesting = false;
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					requesting = false;
				}
		}
	}

	@Override
	public void onEvent(String key, ReportPayload data, boolean mustReport) {
		++pendingCount;

		synchronized (pendingEvents) {
			pendingEvents.add(new ReportEvent(key, data));
		}
		Logger.logWarn(logTag, StringDecoder.decode(new byte[] {},
				"") + key);

		// The tenth event since the last threshold flush, or any event marked mustReport, triggers
		// a flush; with nine ordinary events queued, the tenth one flushes.
		if (pendingCount >= 10 || mustReport) {
			pendingCount = 0;
			requestFlush();
		}
	}

	@Override
	public void onActivityPaused() {
		requestFlush();
	}

	@Override
	public void onFlushRequested() {
		reportCount = 0;
		requestFlush();
	}

	@Override
	public void onStopped() {
	}

	@Override
	public void onSessionStarted() {
		// Restarts the one-minute timer from now.
		scheduleFlush();
	}

	public void postMessage(int tag) {
		// Removing a queued message with the same tag first merges repeated requests into a single
		// pending flush.
		handler.removeMessages(tag);
		handler.sendEmptyMessage(tag);
	}

	public void requestFlush() {
		// Message 1 is the only what value the handler acts on.
		postMessage(1);
	}

	@Override
	public void onNetworkChanged(boolean connected) {
		// Stored as enabled, which flushEvents checks; reconnecting triggers a flush of whatever
		// queued while offline.
		enabled = connected;
		if (connected) {
			requestFlush();
		}
	}

	@Override
	public void onReportUrlChanged() {
		requestFlush();
	}
}
