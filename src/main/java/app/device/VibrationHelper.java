/*
 * Plays device vibrations from a single duration, a timing pattern given as a long array, int
 * array or JSON, or timings with amplitudes, and can cancel them. Every path goes through one
 * cached Vibrator. The play methods use VibrationEffect on API 26 and later, fall back to the
 * older vibrate overloads below that, and skip devices without a vibrator. Exceptions from the
 * vibrator are swallowed, so callers get no signal that a vibration failed.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import StringDecoder.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VibrationHelper {

    private static Vibrator vibrator;

    /**
     * The service is fetched through the application Context once and reused for every later call,
     * whatever Context is passed.
     */
    private static Vibrator getVibrator(Context context) {
        if (vibrator == null) {
            vibrator = (Vibrator) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{},""));
        }
        return vibrator;
    }


    /**
     * Plays a single pulse at the platform's default strength.
     */
    public static void vibrate(Context context, long milliseconds) {
        vibrateOneShot(context, milliseconds, VibrationEffect.DEFAULT_AMPLITUDE);
    }


    public static void vibrateOneShot(Context context, long milliseconds, int amplitude) {
        try {
            Vibrator v = getVibrator(context);
            if (v != null && v.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    amplitude = amplitude != VibrationEffect.DEFAULT_AMPLITUDE ? amplitude : VibrationEffect.DEFAULT_AMPLITUDE;
                    v.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
                } else {
                    v.vibrate(milliseconds);
                }
            }
        } catch (Exception ignore) {
        }
    }


    public static void vibrateFromJson(Context context, String json, int repeat) {
        try {
            JSONObject obj = new JSONObject(json);
            // The pattern is read from one named array in the object; a missing key or non-JSON
            // input throws JSONException, which is only printed.
            JSONArray arr = obj.getJSONArray(StringDecoder.decode(new byte[]{22,86,65,69,85,17,8},""));
            long[] timings = new long[arr.length()];
            for (int i = 0; i < arr.length(); i++) {
                // Going through toString lets both JSON numbers and numeric strings parse. For
                // example, [0, 200, 100, 300] waits 0 ms, vibrates 200, pauses 100 and vibrates
                // 300, while a value like 1.5 throws NumberFormatException.
                timings[i] = Long.parseLong(arr.get(i).toString());
            }
            vibrateWaveformRepeat(context, timings, repeat);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }


    public static void vibrateIntPattern(Context context, int[] timings, int repeat) {
        // A null or empty array is ignored, and each value is widened to long unchanged.
        if (timings != null && timings.length > 0) {
            long[] vals = new long[timings.length];
            for (int i = 0; i < timings.length; i++) {
                vals[i] = timings[i];
            }
            vibrateWaveformRepeat(context, vals, repeat);
        }
    }


    public static void vibrateWaveform(Context context, long[] timings) {
        // A repeat of -1 plays the pattern once.
        vibrateWaveformRepeat(context, timings, -1);
    }

    public static void vibrateWaveformRepeat(Context context, long[] timings, int repeat) {
        try {
            Vibrator v = getVibrator(context);
            if (v != null && v.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // repeat is the index in timings where the pattern restarts, or -1 for none.
                    // An out-of-range index makes the platform throw, and the catch below swallows
                    // it.
                    v.vibrate(VibrationEffect.createWaveform(timings, repeat));
                } else {
                    v.vibrate(timings, repeat);
                }
            }
        } catch (Exception ignore) {

        }
    }


    public static void vibrateWaveformAmplitudes(Context context, long[] timings, int[] amplitudes, int repeat) {
        try {
            Vibrator v = getVibrator(context);
            if (v != null && v.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    repeat = repeat != -1 ? repeat : -1;
                    // amplitudes pair with timings entry by entry; below API 26 they are dropped
                    // and only the timings play.
                    v.vibrate(VibrationEffect.createWaveform(timings, amplitudes, repeat));
                } else {
                    v.vibrate(timings, repeat);
                }
            }
        } catch (Exception ignore) {

        }
    }


    public static void cancelVibration(Context context) {
        try {
            // Any failure, including a null vibrator from getVibrator, is ignored.
            getVibrator(context).cancel();
        } catch (Exception ignore) {

        }
    }


}
