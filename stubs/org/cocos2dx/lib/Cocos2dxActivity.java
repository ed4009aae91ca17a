/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity (Java side), which the game ships
 * with and no registry serves. It only puts the game's GL view on screen; the engine's
 * renderer and native game loop are not rebuilt.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}
}
