// Stand-in for the LayaAir engine's script bridge: a script call arrives as a Java call, and each answer handed back to the script is printed and kept.
package layaair.game.browser;

import android.app.Activity;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExportJavaFunction {

    /** The answers handed back to the script, in order. */
    public static final List<String> answers = new ArrayList<>();
    /** The engine's activity, handed to a called method that takes one. */
    public static Activity activity;

    public static void CallBackToJS(Object callback, String method, Object value) {
        String answer = callback + "." + method + "(" + value + ")";
        answers.add(answer);
        System.out.println("  -> to script: " + answer);
    }

    /** Calls the public static method of the class that has the name and as many parameters as the script gave arguments, each text argument converted to its parameter's type. */
    public static Object callMethod(String className, String methodName, String... args) throws Exception {
        for (Method method : Class.forName(className).getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == args.length + countActivities(method)) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int p = 0, a = 0; p < types.length; p++) {
                    values[p] = Activity.class.isAssignableFrom(types[p]) ? activity : convert(args[a++], types[p]);
                }
                return method.invoke(null, values);
            }
        }
        throw new NoSuchMethodException(className + "." + methodName + " with " + args.length + " arguments");
    }

    /** Makes each `method arg1 arg2 ...` line of a script against the class as the engine would, prints its return value and the answers it handed back, and runs the idle step after each. */
    public static void runScript(String className, Reader script, Runnable idle) throws Exception {
        BufferedReader reader = new BufferedReader(script);
        for (String line; (line = reader.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] parts = line.split("\\s+");
            String[] args = new String[parts.length - 1];
            System.arraycopy(parts, 1, args, 0, args.length);
            System.out.println("script: " + line);
            try {
                Object result = callMethod(className, parts[0], args);
                idle.run();
                System.out.println("  <- returns: " + result);
            } catch (Exception e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                System.out.println("  !! " + cause);
            }
        }
    }

    private static int countActivities(Method method) {
        int count = 0;
        for (Class<?> type : method.getParameterTypes()) {
            if (Activity.class.isAssignableFrom(type)) count++;
        }
        return count;
    }

    private static Object convert(String text, Class<?> type) throws Exception {
        if (type == int.class || type == Integer.class) return Integer.parseInt(text);
        if (type == long.class || type == Long.class) return Long.parseLong(text);
        if (type == float.class || type == Float.class) return Float.parseFloat(text);
        if (type == double.class || type == Double.class) return Double.parseDouble(text);
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(text);
        if (type == JSONObject.class) return new JSONObject(text);
        if (type == Map.class) {
            JSONObject json = new JSONObject(text);
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.get(key));
            }
            return map;
        }
        return text;
    }
}
