/*
 * Holds one queued report item: its type, payload and creation time in seconds, plus the message
 * id and send count that ReportManager assigns and resets as batches succeed or fail.
 */
package app.track2;

/**
 * 上报记录类.
 */
class ReportEvent {
	private String type;
	private report.ReportPayload data;
	/**
	 * Zero means no id has been assigned yet; sendEvents gives the next id to any event it sees
	 * with zero.
	 */
	private long msgId = 0;
	private int retryCount = 0;
	private int createTime = AppHelper.currentTimeSeconds();

	ReportEvent(String type, report.ReportPayload data) {
		this.type = type;
		this.data = data;
	}

	int getCreateTime() {
		return createTime;
	}

	public int getRetryCount() {
		return retryCount;
	}

	report.ReportPayload getData() {
		return data;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	void setMsgId(long msgId) {
		this.msgId = msgId;
	}

	long getMsgId() {
		return msgId;
	}

	String getType() {
		return type;
	}
}
