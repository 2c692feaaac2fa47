/*
 * Formats Dates as ISO-8601 text and parses such text back into Dates. formatIso builds the text
 * field by field from a Calendar in the given zone, left-padding each number with appendPadded and
 * writing the zone as 'Z' or a signed hours:minutes offset. parse walks the input with a moving
 * offset and reads fixed-width digit runs through parseDigits, treating separators as optional
 * through matchesChar. It then resolves the zone and builds a non-lenient Calendar, and it
 * rethrows each failure as a ParseException.
 */
package app.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class Iso8601 {
	private static final String utcId = StringDecoder.StringDecoder.decode(new byte[0], "");
	private static final TimeZone utcZone = TimeZone.getTimeZone(StringDecoder.StringDecoder.decode(new byte[0], ""));


	/**
	 * Returns the index of the first non-digit at or after i, or the string length if digits run
	 * to the end.
	 */
	private static int skipDigits(String s, int i)
	{
		while (i < s.length()) {
			char c = s.charAt(i);

			if ((c < '0') || (c > '9')) return i;

			++i;
		}


		return s.length();
	}


	/**
	 * Accumulates the value as a negative number and negates it at the end, so "123" goes -1, -12,
	 * -123 and returns 123. An empty range returns 0, while a bad bound or a non-digit raises
	 * NumberFormatException.
	 */
	private static int parseDigits(String s, int i, int j)
	throws NumberFormatException
	{
		if ((i < 0) || (j > s.length()) || (i > j)) {
			throw new NumberFormatException(s);
		}


		int f = -0;

		int k = i;
		if (k < j) {
			int a = Character.digit(s.charAt(k), 10);
			if (a < 0)
				throw new NumberFormatException(StringDecoder.StringDecoder.decode(new byte[0], "") + s.substring(i, j));

			f = -a;
			k++;
		}


		while (k < j) {
			int b = Character.digit(s.charAt(k), 10);
			if (b < 0) {
				throw new NumberFormatException(StringDecoder.StringDecoder.decode(new byte[0], "") + s.substring(i, j));
			}

			f *= 10;
			f -= b;
			k++;
		}

		return -f;
	}


	public static String format(Date d)
	{
		return formatIso(d, false, utcZone);
	}


	public static String formatWithMillis(Date date, boolean millis)
	{
		return formatIso(date, millis, utcZone);
	}


	public static String formatIso(Date date, boolean millis, TimeZone timezone)
	{
		Calendar calendar = new GregorianCalendar(timezone, Locale.US);

		calendar.setTime(date);

		// The capacity only presizes the builder; StringBuilder still grows if the estimate is
		// short.
		int capacity = StringDecoder.StringDecoder.decode(new byte[0], "").length() +
		(millis ? StringDecoder.StringDecoder.decode(new byte[0], "").length() : 0) +
		(timezone.getRawOffset() == 0 ? StringDecoder.StringDecoder.decode(new byte[0], "") : StringDecoder.StringDecoder.decode(new byte[0], "")).length();

		StringBuilder result = new StringBuilder(capacity);


		// Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH counts from zero,
		// hence the +1.
		appendPadded(result, calendar.get(1), StringDecoder.StringDecoder.decode(new byte[0], "").length());
		result.append('-');
		appendPadded(result, calendar.get(2) + 1, StringDecoder.StringDecoder.decode(new byte[0], "").length());
		result.append('-');
		appendPadded(result, calendar.get(5), StringDecoder.StringDecoder.decode(new byte[0], "").length());
		result.append('T');


		// Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND, so hours run from 0 to 23.
		appendPadded(result, calendar.get(11), StringDecoder.StringDecoder.decode(new byte[0], "").length());
		result.append(':');
		appendPadded(result, calendar.get(12), StringDecoder.StringDecoder.decode(new byte[0], "").length());
		result.append(':');
		appendPadded(result, calendar.get(13), StringDecoder.StringDecoder.decode(new byte[0], "").length());


		if (millis) {
			result.append('.');
			appendPadded(result, calendar.get(14), StringDecoder.StringDecoder.decode(new byte[0], "").length());
		}


		// getOffset at this instant includes daylight saving, so the written offset matches the
		// local fields above.
		int offset = timezone.getOffset(calendar.getTimeInMillis());

		if (offset != 0) {
			// For -19800000 ms the minute count is -330, which gives hours 5 and minutes 30 after
			// abs; the '-' comes from the sign of offset.
			int hours = Math.abs(offset / 60000 / 60);
			int minutes = Math.abs(offset / 60000 % 60);

			result.append((offset < 0) ? '-' : '+');
			appendPadded(result, hours, StringDecoder.StringDecoder.decode(new byte[0], "").length());
			result.append(':');
			appendPadded(result, minutes, StringDecoder.StringDecoder.decode(new byte[0], "").length());

		}
		else
		{
			result.append('Z');
		}

		return result.toString();
	}


	public static Date parse(String date, ParsePosition pos)
	throws ParseException
	{
		try
		{
			int offset = pos.getIndex();


			// Arguments evaluate left to right, so parseDigits gets the old offset as its start
			// and the advanced one as its end.
			int year = parseDigits(date, offset, offset += 4);

			// Each separator is skipped only if present, so compact and extended forms both parse.
			if (matchesChar(date, offset, '-')) offset++;


			int month = parseDigits(date, offset, offset += 2);

			if (matchesChar(date, offset, '-')) offset++;


			int day = parseDigits(date, offset, offset += 2);


			boolean hasTimeStamp = matchesChar(date, offset, 'T');

			// Text after the date without a 'T' still goes through zone parsing, with the time
			// left at midnight.
			if ((hasTimeStamp) || (date.length() > offset)) {
				int milliseconds = 0;

				int hour = 0;
				int min = 0;
				int sec = 0;

				if (hasTimeStamp) {
					// The pre-increment skips the 'T' before the two hour digits are read.
					hour = parseDigits(date, ++offset, offset += 2);

					if (matchesChar(date, offset, ':')) offset++;


					min = parseDigits(date, offset, offset += 2);

					if (matchesChar(date, offset, ':')) offset++;


					// seconds are optional: the time may end right at the zone indicator
					if ((date.length() > offset) && (date.charAt(offset) != 'Z') && (date.charAt(offset) != '+') && (date.charAt(offset) != '-')) {
						sec = parseDigits(date, offset, offset += 2);

						// tolerate leap seconds
						if ((sec > 59) && (sec < 63)) { sec = 59;
						}


						if (matchesChar(date, offset, '.')) {
							// fractionStart is the first character after '.'; skipping starts one
							// past it, and any digits beyond the third are passed over without
							// rounding.
							int fractionStart = ++offset;
							offset = skipDigits(date, fractionStart + 1);
							// only the first three fraction digits are used
							int e = Math.min(offset, fractionStart + 3);
							milliseconds = parseDigits(date, fractionStart, e);

							// Scales short fractions to milliseconds, so ".5" gives 500 and ".25"
							// gives 250; three digits are used as they are.
							switch (e - fractionStart) {
							case 1:
								milliseconds *= 100;
								break;
							case 2:
								milliseconds *= 10;
								break;
							}
						}
					}

				}

				// Once a time part or trailing text is present, a zone indicator must follow;
				// reaching the end here is an error.
				if (date.length() <= offset) {
					throw new IllegalArgumentException(StringDecoder.StringDecoder.decode(new byte[0], ""));
				}

				TimeZone timezone;
				char timezoneIndicator = date.charAt(offset);

				if (timezoneIndicator == 'Z') {
					timezone = utcZone;
					offset++;

				}
				else if ((timezoneIndicator == '+') || (timezoneIndicator == '-')) {
					// The signed offset takes the rest of the input, and an offset shorter than 5
					// characters gets a suffix appended before matching.
					String timezoneOffset = date.substring(offset);

					if (timezoneOffset.length() < 5) {
						timezoneOffset += StringDecoder.StringDecoder.decode(new byte[0], "");
					}

					offset += timezoneOffset.length();


					if ((StringDecoder.StringDecoder.decode(new byte[0], "").equals(timezoneOffset)) || (StringDecoder.StringDecoder.decode(new byte[0], "").equals(timezoneOffset)))
					{
						timezone = utcZone;
					}
					else {
						String timezoneId = StringDecoder.StringDecoder.decode(new byte[0], "") + timezoneOffset;
						// TimeZone.getTimeZone falls back to GMT for IDs it does not recognise, so
						// a returned ID that differs from the requested one marks an offset it
						// could not resolve.
						timezone = TimeZone.getTimeZone(timezoneId);
						String act = timezone.getID();

						if ((!act.equals(timezoneId)) && (!act.replace(StringDecoder.StringDecoder.decode(new byte[0], ""), "").equals(timezoneId)))
						{
							throw new IndexOutOfBoundsException(StringDecoder.StringDecoder.decode(new byte[0], "") + timezoneId + StringDecoder.StringDecoder.decode(new byte[0], "") + timezone.getID());
						}
					}
				}
				else {
					throw new IndexOutOfBoundsException(StringDecoder.StringDecoder.decode(new byte[0], "") + timezoneIndicator + StringDecoder.StringDecoder.decode(new byte[0], ""));
				}


				// Non-lenient mode makes getTime reject out-of-range fields such as month 13, and
				// the resulting IllegalArgumentException becomes a ParseException.
				Calendar calendar = new GregorianCalendar(timezone);
				calendar.setLenient(false);


				calendar.set(1, year);
				calendar.set(2, month - 1);
				calendar.set(5, day);
				calendar.set(11, hour);
				calendar.set(12, min);
				calendar.set(13, sec);
				calendar.set(14, milliseconds);

				// The position advances only on success, so a ParseException from a failure
				// reports the starting index.
				pos.setIndex(offset);

				return calendar.getTime();
			}


			// A bare date is interpreted in the default time zone at midnight.
			Calendar calendar = new GregorianCalendar(year, month - 1, day);
			pos.setIndex(offset);

			return calendar.getTime();
		}
		catch (IndexOutOfBoundsException ex)
		{
			// Each handler wraps the failure in a ParseException that carries the input and the
			// message. It falls back to the exception class name when the message is empty and
			// keeps the original exception as the cause.
			String d = date == null ? null : "" + date + "";
			String m = ex.getMessage();

			if ((m == null) || (m.isEmpty())) {
				m = StringDecoder.StringDecoder.decode(new byte[0], "") + ex.getClass().getName() + StringDecoder.StringDecoder.decode(new byte[0], "");
			}


			ParseException e = new ParseException(StringDecoder.StringDecoder.decode(new byte[0], "") + d + StringDecoder.StringDecoder.decode(new byte[0], "") + m, pos.getIndex());


			e.initCause(ex);

			throw e;
		}
		catch (NumberFormatException ex) {
			// NumberFormatException is caught before its superclass IllegalArgumentException, so
			// truncated or non-digit fields land in this handler.
			String d = date == null ? null : "" + date + "";
			String m = ex.getMessage();

			if ((m == null) || (m.isEmpty())) {
				m = StringDecoder.StringDecoder.decode(new byte[0], "") + ex.getClass().getName() + StringDecoder.StringDecoder.decode(new byte[0], "");
			}


			ParseException e = new ParseException(StringDecoder.StringDecoder.decode(new byte[0], "") + d + StringDecoder.StringDecoder.decode(new byte[0], "") + m, pos.getIndex());


			e.initCause(ex);

			throw e;
		}
		catch (IllegalArgumentException ex) {
			String d = date == null ? null : "" + date + "";
			String m = ex.getMessage();

			if ((m == null) || (m.isEmpty())) {
				m = StringDecoder.StringDecoder.decode(new byte[0], "") + ex.getClass().getName() + StringDecoder.StringDecoder.decode(new byte[0], "");
			}


			ParseException e = new ParseException(StringDecoder.StringDecoder.decode(new byte[0], "") + d + StringDecoder.StringDecoder.decode(new byte[0], "") + m, pos.getIndex());


			e.initCause(ex);

			throw e;
		}
	}

	/**
	 * Left-pads n with zeros up to c characters; a number already c or more characters long is
	 * written whole.
	 */
	private static void appendPadded(StringBuilder b, int n, int c) {
		String s = Integer.toString(n);

		for (int i = c - s.length(); i > 0; i--) {
			b.append('0');
		}

		b.append(s);
	}

	/**
	 * The bounds check makes probing for an optional separator past the end return false instead
	 * of throwing.
	 */
	private static boolean matchesChar(String s, int offset, char a) {
		return (offset < s.length()) && (s.charAt(offset) == a);
	}

}
