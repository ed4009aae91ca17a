/*
 * Stand-in for the Egame pay SDK. No operator billing, store or SDK server runs here:
 * init and moreGame write what they were asked to the log, pay answers unpaid, and exit
 * shows a dialog asking whether to leave.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	private static final String TAG = "EgamePay";

	/** Set by tests alone: pay then answers paySuccess instead of payFailed. */
	public static boolean paid = false;

	public static void init(Activity activity) {
		Log.i(TAG, "init " + activity.getPackageName());
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i(TAG, "pay " + params);
		if (paid) {
			listener.paySuccess(params);
		} else {
			// no operator billing here: the purchase is not paid
			listener.payFailed(params, -1);
		}
	}

	public static void moreGame(Activity activity) {
		Log.i(TAG, "moreGame " + activity.getPackageName());
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		Log.i(TAG, "exit");
		new AlertDialog.Builder(activity)
			.setMessage("Leave the game?")
			.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					listener.exit();
				}
			})
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Log.i(TAG, "exit cancelled");
					listener.cancel();
				}
			})
			.show();
	}
}
