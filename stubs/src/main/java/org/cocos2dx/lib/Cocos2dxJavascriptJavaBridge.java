// Stand-in for the Cocos2d-x engine's script evaluator: each script it is asked to evaluate is printed and kept with the thread that asked.
package org.cocos2dx.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxJavascriptJavaBridge {

    /** The scripts evaluated, each as "thread: script". */
    public static final List<String> evaluated = new CopyOnWriteArrayList<>();

    /**
     * Runs no script here, unlike the native cocos2d-x call.
     */
    public static void evalString(String script) {
        String entry = Thread.currentThread().getName() + ": " + script;
        evaluated.add(entry);
        System.out.println("  -> cocos2d-x evaluates on " + entry);
    }
}
