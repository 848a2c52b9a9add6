/*
 * Robolectric tests that drive MiliyouDo against the WsdkManger stub. setUp resets the stub's init
 * and billing flags and records every listener callback as a string in heard, so each test asserts
 * the exact order of login, logout, paid and defeat events. The stub posts init results to the
 * main looper, so tests advance simulated time with idle before a login can land.
 */
package com.mellerel.presenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import com.mellerel.common.bean.*;
import com.mellerel.common.listen.PayListen;
import com.sum.wmly.WsdkManger;
import com.sum.wmly.domain.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.security.Permission;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class MiliyouDoTest implements PayListen {
	/**
	 * setup() drives the activity through create, start and resume; JUnit builds a new test
	 * instance, and so a new activity, for each test method.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * getInstance ignores its context in the stub and returns one shared object, so its user
	 * persists across these calls.
	 */
	private final WsdkManger channel = WsdkManger.getInstance(activity);
	private final MiliyouDo sdk = new MiliyouDo(activity);
	private final List<String> heard = new ArrayList<>();

	@Before
	public void setUp() {
		channel.setInitFails(false);
		channel.setPaid(false);
		sdk.set_login_listen(data -> heard.add("login " + data));
		sdk.set_logout_listen(data -> heard.add("logout " + data));
		sdk.set_pay_listen(this);
	}

	public void success(String data) {
		heard.add("paid " + data);
	}

	public void defeat(String data) {
		heard.add("defeat " + data);
	}

	/**
	 * Runs main-looper tasks that fall due within the given seconds of simulated time.
	 */
	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * Rebuilds the text DoHandle.login should send; login_time is a long here but is quoted,
	 * matching the String that DoHandle puts.
	 */
	private static String json(UserInfo user) {
		return "{\"token\":\"" + user.getToken() + "\",\"username\":\"" + user.getUsername() + "\",\"login_time\":\"" + user.getLogin_time() + "\"}";
	}

	/**
	 * Expects silence for two seconds and delivery after the third; the second login then repeats
	 * the same account, so no new sign-in occurs.
	 */
	@Test
	public void loginWaitsForInitThenReusesTheAccount() {
		sdk.login();
		idle(2);
		assertEquals(List.of(), heard);
		idle(1);
		sdk.login();
		String account = "login " + json(channel.getUser());
		assertEquals(List.of(account, account), heard);
	}

	@Test
	public void failedInitToastsAndSignsNobodyIn() {
		// With init failing, no login reaches the listener even after ten seconds, and a toast
		// with this text is shown.
		channel.setInitFails(true);
		sdk.login();
		idle(10);
		assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(), heard);
	}

	@Test
	public void gameInfoReachesTheChannel() {
		GameInfor info = new GameInfor();
		info.setService_id("1");
		info.setService_name("2");
		info.setRole_id("3");
		info.setRole_name("4");
		info.setRole_level("5");
		info.setRole_time("6");
		info.setPower_value("7");
		info.setVip("8");
		// The distinct values 1 to 8 show each field landing in its own RoleInfo field, for
		// example role_time in roleCreateTime and vip in vipLevel.
		sdk.game_info(info);
		RoleInfo role = channel.getRoleInfo();
		assertEquals(List.of("1", "2", "3", "4", "5", "6", "7", "8"), List.of(role.getServerId(), role.getServerName(), role.getRoleId(), role.getRoleName(), role.getRoleLevel(), role.getRoleCreateTime(), role.getGameRolePower(), role.getVipLevel()));
	}

	@Test
	public void payIsDefeatedUnlessPaid() {
		MellerelPay pay = new MellerelPay();
		pay.setOrder_id("o1");
		pay.setGood_id("g1");
		pay.setMoney("6");
		// With paid false, the order goes to defeat; the channel's PayInfor takes money as amount,
		// order_id as both cpOrderID and extrasParams, and count 1.
		sdk.pay(pay);
		PayInfor info = channel.getPayInfor();
		assertEquals(List.of("6", "o1", "o1", 1), List.of(info.getAmount(), info.getCpOrderID(), info.getExtrasParams(), info.getCount()));
		channel.setPaid(true);
		sdk.pay(pay);
		// Both callbacks are expected to carry joPay's text with keys in insertion order.
		String order = "{\"order_id\":\"o1\",\"good_id\":\"g1\",\"money\":\"6\"}";
		assertEquals(List.of("defeat " + order, "paid " + order), heard);
	}

	@Test
	public void logoutReachesTheGameOnceAndTheNextLoginSignsInAgain() {
		sdk.login();
		idle(3);
		String first = json(channel.getUser());
		// The repeated logout must add no event; the stub fails LoginOut once user is null.
		sdk.logout();
		sdk.logout();
		sdk.login();
		assertEquals(List.of("login " + first, "logout " + first, "login " + json(channel.getUser())), heard);
	}

	@Test
	public void switchLogsTheOldAccountOutAndTheNewOneIn() {
		sdk.login();
		idle(3);
		String first = json(channel.getUser());
		// In the stub, switchUser signs in a fresh account; the test expects the old account's
		// logout, then exactly one login of the new account.
		channel.switchUser(activity);
		String second = json(channel.getUser());
		sdk.login();
		assertEquals(List.of("login " + first, "logout " + first, "login " + second), heard);
	}

	@Test
	public void exitFinishesAndEndsTheProcess() {
		// Turns System.exit into a SecurityException that carries the status, so the exit can be
		// observed without ending the JVM; every other permission is allowed.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// null is passed as the listener; the test expects exit status 0 and a finishing
			// activity.
			sdk.logout_game(null);
			fail();
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Cleared in finally so that later tests run without the manager.
			System.setSecurityManager(null);
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycleReachesTheChannel() {
		sdk.activity_creat(activity, null);
		sdk.activity_start();
		sdk.activity_restart();
		sdk.activity_resume();
		sdk.activity_pause();
		sdk.activity_stop();
		sdk.activity_destroy();
		sdk.activity_newIntent(new Intent());
		sdk.activity_configurationChanged(new Configuration());
		sdk.activity_RequestPermissionsResult(1, new String[0], new int[0]);
		sdk.activity_Result(1, 0, null);
		// There are eleven hook calls, and each makes one log line under the stub's tag.
		assertEquals(11, ShadowLog.getLogsForTag("WsdkManger").size());
	}
}
