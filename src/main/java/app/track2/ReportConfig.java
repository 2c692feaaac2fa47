/*
 * Holds process-wide report settings in static fields: endpoint paths, an environment name, a
 * default user id and the current user id, which isDefaultUserId compares against that default.
 */
package app.track2;

import android.text.TextUtils;

import StringDecoder.StringDecoder;

public class ReportConfig {
	public static final int STATUS_OK = 1;
	public static String REPORT_EVENTS_PATH = StringDecoder.decode(new byte[] {},
			"");
	public static String MSGID_PATH = StringDecoder.decode(new byte[] {},
			"");
	public static String USER_MSGID_PATH = StringDecoder.decode(new byte[] {},
			"");
	public static String USER_REPORT_PATH = StringDecoder.decode(new byte[] {},
			"");
	public static String DEFAULT_USER_ID = StringDecoder.decode(new byte[] {},
			"");
	public static String ENV_NAME = StringDecoder.decode(new byte[] {}, "");
	/**
	 * Starts empty until setUserId stores a value.
	 */
	private static String sUserId = "";

	public static String getUserId() {
		return sUserId;
	}

	/** User id, used to identify the user. */
	public static void setUserId(String userId) {
		ReportConfig.sUserId = userId;
	}

	/** Whether the user id equals the default user id. */
	public static boolean isDefaultUserId() {
		// TextUtils.equals treats two nulls as equal, so a null id matches a null default.
		return TextUtils.equals(sUserId, DEFAULT_USER_ID);
	}
}
