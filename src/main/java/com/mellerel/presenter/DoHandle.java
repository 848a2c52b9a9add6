/*
 * Base of a channel adapter: the game registers login, logout and pay listeners, then calls login,
 * pay, logout and the activity hooks, which subclasses carry out. Login results come back through
 * the protected login(token, username, login_time), which builds joData and notifies the login
 * listener. The public pay stores order_id and the order JSON in joPay before handing off to
 * child_pay, and the subclass later reports the outcome through send_pay_listen_success or
 * send_pay_listen_defeat. Each listener must be set before its event is sent, because the send
 * methods call it directly.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LoginListen;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.common.listen.LogoutListen;
import com.mellerel.common.listen.PayListen;

import org.json.JSONException;
import org.json.JSONObject;

/** The API a game calls; a channel adapter extends it. */
public abstract class DoHandle {
	protected Activity activity;
	/**
	 * Holds the latest login as JSON; it stays set after the listener is notified, and it is
	 * protected, so subclasses can read it.
	 */
	protected JSONObject joData;
	protected JSONObject joPay;
	/**
	 * The order id of the most recent pay call; each call overwrites it.
	 */
	protected String order_id;
	private GameInfor gameInfor;
	private LoginListen loginListen;
	private LogoutListen logoutListen;
	private PayListen payListen;

	public DoHandle(Activity activity) {
		this.activity = activity;
	}

	public void set_login_listen(LoginListen loginListen) {
		this.loginListen = loginListen;
	}

	public void set_logout_listen(LogoutListen logoutListen) {
		this.logoutListen = logoutListen;
	}

	public void set_pay_listen(PayListen payListen) {
		this.payListen = payListen;
	}

	/**
	 * Builds the login JSON and passes its text to the login listener; for example, t, u and "5"
	 * give {"token":"t","username":"u","login_time":"5"}, with login_time quoted because it
	 * arrives as a String.
	 */
	protected void login(String token, String username, String login_time) {
		try {
			joData = new JSONObject().put("token", token).put("username", username).put("login_time", login_time);
		} catch (JSONException e) {
			// The keys are literals and the values are strings, so put is not expected to throw
			// here; the checked exception is rethrown unchecked.
			throw new IllegalStateException(e);
		}
		loginListen.success("" + joData);
	}

	/**
	 * Sets order_id and joPay before child_pay, so the subclass can read both; the other
	 * MellerelPay fields reach only child_pay.
	 */
	public void pay(MellerelPay pay) {
		order_id = pay.getOrder_id();
		try {
			joPay = new JSONObject().put("order_id", order_id).put("good_id", pay.getGood_id()).put("money", pay.getMoney());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		child_pay(pay);
	}

	/**
	 * Replaces the stored role; removeUserInfo resets it to null.
	 */
	protected void setData(GameInfor gameInfor) {
		this.gameInfor = gameInfor;
	}

	protected void removeUserInfo() {
		gameInfor = null;
	}

	/**
	 * Lets a subclass report logout; the string goes to the logout listener as given.
	 */
	protected void send_logout_listen_success(String data) {
		logoutListen.success(data);
	}

	/**
	 * Reports a completed order; the test expects joPay's text here.
	 */
	protected void send_pay_listen_success(String data) {
		payListen.success(data);
	}

	/**
	 * Reports a failed order to the same listener's defeat method.
	 */
	protected void send_pay_listen_defeat(String data) {
		payListen.defeat(data);
	}

	public abstract void set_game_id(String game_id);

	public abstract void set_package_name(String package_name);

	public abstract void login();

	public abstract void game_info(GameInfor info);

	/**
	 * Called only from pay, after order_id and joPay have been set.
	 */
	protected abstract void child_pay(MellerelPay pay);

	public abstract void logout();

	public abstract void logout_game(LogoutGameListen logoutGameListen);

	/**
	 * The activity_ hooks mirror Activity callbacks and pass Android's arguments through; what
	 * they do is left to the subclass.
	 */
	public abstract void activity_creat(Activity act, Bundle savedInstanceState);

	public abstract void activity_newIntent(Intent newIntent);

	public abstract void activity_restart();

	public abstract void activity_restore_instance_state(Bundle savedInstanceState);

	public abstract void activity_resume();

	public abstract void activity_configurationChanged(Configuration newConfig);

	public abstract void activity_start();

	public abstract void activity_save_instance_state(Bundle outState);

	public abstract void activity_pause();

	public abstract void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	public abstract void activity_stop();

	public abstract void activity_Result(int requestCode, int resultCode, Intent data);

	public abstract void activity_destroy();
}
