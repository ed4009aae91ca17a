/* Stand-in for the Umeng update SDK. No Umeng server here: the check finds no newer version. */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
	public static void update(Context context) {
		Log.i("UmengUpdateAgent", "update " + context.getPackageName() + ": no newer version");
	}
}
