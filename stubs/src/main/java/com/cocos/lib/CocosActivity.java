// Stand-in for the Cocos engine's activity: the game's activity class, nothing more.
package com.cocos.lib;

import android.app.Activity;

/**
 * Empty here; the real activity hosts the engine's view and loop.
 */
public class CocosActivity extends Activity {
}
