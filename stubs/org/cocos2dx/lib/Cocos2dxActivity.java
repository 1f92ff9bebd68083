package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for cocos2d-x's activity, the engine: no GL view or game thread here, so work posted to
 * the GL thread runs at once, in the engine's place.
 */
public class Cocos2dxActivity extends Activity
{
	public void runOnGLThread(Runnable runnable)
	{
		runnable.run();
	}
}
