/*
 * Queues ad events into the game's JavaScript under the Cocos engine. dispatch logs an error and
 * refuses while AdActivityManager isn't ready. Otherwise it wraps the event and parameter in fixed
 * script text and runs it through CocosHelper.runOnGameThread, but only when the current activity
 * is a CocosActivity.
 */
package ads.jsbridge;

import android.util.Log;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import app.ads2.AdActivityManager;
import app.ads2.BaseAdBridge;

public class CocosAdBridge extends BaseAdBridge {
    
    private final String defaultObjectName = z.a.a(new byte[]{}, "");

    @Override
    protected boolean dispatch(String event, String param) {
        if (AdActivityManager.getInstance().ready == false) {
            Log.e(z.a.a(new byte[]{}, ""), z.a.a(new byte[]{}, ""));
            return false;
        }
        final String script = z.a.a(new byte[]{}, "")
                + event
                + z.a.a(new byte[]{}, "")
                + param
                + z.a.a(new byte[]{}, "");
        // Any other activity, or none, returns false; true means the script was queued, not yet
        // evaluated.
        if (AdActivityManager.getInstance().getCurrentActivity() instanceof CocosActivity) {
            CocosHelper.runOnGameThread(new Runnable() {
                @Override
                public void run() {
                    CocosJavascriptJavaBridge.evalString(script);
                }
            });
            return true;
        }
        return false;
    }

}
