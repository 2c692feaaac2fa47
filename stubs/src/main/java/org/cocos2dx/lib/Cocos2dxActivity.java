// Stand-in for the Cocos2d-x engine's activity: what is queued for its GL thread runs on one engine thread.
package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {

    private static final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> new Thread(r, "GLThread"));

    /**
     * Plain executor here, not cocos2d-x's GLSurfaceView queue.
     */
    public void runOnGLThread(Runnable runnable) {
        glThread.execute(runnable);
    }
}
