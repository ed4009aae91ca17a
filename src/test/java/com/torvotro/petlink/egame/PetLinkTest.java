/*
 * Runs the PetLink activity under Robolectric against the stub SDKs and checks its behaviour
 * through the lines those stubs, and the cocos2dcpp tag, leave in the log. Each test gets a fresh
 * activity, and the assertions expect the log to hold only that test's lines. Work that PetLink
 * posts to the main thread runs only when a test idles the main looper, so every check comes after
 * that idle. The static EgamePay.paid flag is shared by all tests and is reset after each one.
 */
package com.torvotro.petlink.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class PetLinkTest {
	private ActivityController<PetLink> controller;
	private PetLink activity;

	@Before
	public void start() {
		// Starts from the package's launcher intent, as the home screen would; setup() then takes
		// the activity through create, start, resume and visible.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.torvotro.petlink.egame");
		controller = Robolectric.buildActivity(PetLink.class, launch).setup();
		activity = controller.get();
	}

	@After
	public void unpaid() {
		// paid is static, so a test that sets it would otherwise make every later purchase
		// succeed.
		EgamePay.paid = false;
	}

	/**
	 * Gives the message text of every line logged under tag, in the order written.
	 */
	private static List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startsFromTheLauncherWithTheGameViewAndSdks() {
		assertEquals("com.torvotro.petlink.egame", activity.getPackageName());
		// The static billing and exit entry points reach the activity through this field.
		assertSame(activity, PetLink.instance);
		assertNull(activity.getActionBar());
		ViewGroup content = activity.findViewById(android.R.id.content);
		Cocos2dxGLSurfaceView view = (Cocos2dxGLSurfaceView) content.getChildAt(0);
		// The stub view sets no config chooser, so a stencil size of 8 here can only come from
		// PetLink's own view setup.
		Object chooser = ReflectionHelpers.getField(view, "mEGLConfigChooser");
		assertEquals(8, (int) ReflectionHelpers.getField(chooser, "mStencilSize"));
		assertEquals(List.of("init com.torvotro.petlink.egame"), log("EgamePay"));
		// Only the first entry is checked, because the resume inside setup() appends a
		// session-start line after init.
		assertEquals("init com.torvotro.petlink.egame", log("UMGameAgent").get(0));
		assertEquals(List.of("updateOnlineConfig com.torvotro.petlink.egame"), log("MobclickAgent"));
		assertEquals(List.of("update com.torvotro.petlink.egame: no newer version"), log("UmengUpdateAgent"));
	}

	@Test
	public void pauseAndResumeCloseAndOpenTheAnalyticsSession() {
		// Together with the resume in setup(), this should log two session starts around one
		// session end.
		controller.pause().resume();
		assertEquals(List.of("init com.torvotro.petlink.egame", "onResume PetLink: session start",
				"onPause PetLink: session end", "onResume PetLink: session start"), log("UMGameAgent"));
	}

	@Test
	public void buyIsAnsweredUnpaidAndRecordsThePrice() {
		PetLink.sendGameBilling(PetLink.SMS_GOLDS_BIG);
		// The purchase's answer reaches the native side only once the main looper runs what was
		// posted.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(log("EgamePay").contains("pay {toolsAlias=TOOL4}"));
		// The stub answers unpaid, and the number is expected to be this purchase's index, 3 for
		// SMS_GOLDS_BIG.
		assertEquals(List.of("billingfailed 3"), log("cocos2dcpp"));
		assertTrue(log("MobclickAgent").contains("onEventValue buymaneygold 4"));
	}

	@Test
	public void paidBuyReachesTheNativeSideAsSuccess() {
		EgamePay.paid = true;
		PetLink.sendGameBilling(PetLink.SMS_VIPCHARGE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("billingsuccess 0"), log("cocos2dcpp"));
		assertTrue(log("MobclickAgent").contains("onEventValue itembomb 9"));
	}

	@Test
	public void eachAnswerKeepsTheIndexOfItsPurchase() throws InterruptedException {
		// Two purchases from a non-UI thread, back to back. If the index were kept in one shared
		// field, the second call would overwrite it, and both answers would read "billingfailed
		// 2".
		Thread game = new Thread(new Runnable() {
			public void run() {
				PetLink.sendGameBilling(PetLink.SMS_GOLDS_SMALL);
				PetLink.sendGameBilling(PetLink.SMS_GOLDS_CENTER);
			}
		});
		game.start();
		// Joining first makes sure both purchases are queued before the looper runs them.
		game.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("billingfailed 1", "billingfailed 2"), log("cocos2dcpp"));
	}

	@Test
	public void cancellingTheExitDialogKeepsTheGameRunning() {
		PetLink.exitGame();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Cancel makes the stub log "exit cancelled" and call cancel(), which must leave the
		// activity running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertEquals(List.of("init com.torvotro.petlink.egame", "exit", "exit cancelled"), log("EgamePay"));
	}

	@Test
	public void moreGamesGoesToEgame() {
		PetLink.showMoreGames();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(log("EgamePay").contains("moreGame com.torvotro.petlink.egame"));
	}
}
