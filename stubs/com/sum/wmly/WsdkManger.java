package com.sum.wmly;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sum.wmly.domain.PayInfor;
import com.sum.wmly.domain.RoleInfo;
import com.sum.wmly.domain.UserInfo;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

/** Stand-in of the channel SDK, which can't be had here: no dialogs, no network, billing unpaid. */
public class WsdkManger {
	private static final String TAG = "WsdkManger";
	private static final WsdkManger instance = new WsdkManger();
	@Setter
	private InitLinstener initLinstener;
	@Setter
	private LoginLinstener loginLinstener;
	@Setter
	private LoginOutLinstener loginOutLinstener;
	@Setter
	private SwitchUserLinstener switchUserLinstener;
	@Setter
	private ExitLinstener exitLinstener;
	@Setter
	private PayLinstener payLinstener;
	@Setter
	private boolean initFails;
	@Setter
	private boolean paid;
	private int accounts;
	@Getter
	private UserInfo user;
	@Getter
	@Setter
	private RoleInfo roleInfo;
	@Getter
	private PayInfor payInfor;

	public interface InitLinstener {
		void onSuccess();

		void onFailed();
	}

	public interface LoginLinstener {
		void onSuccess(UserInfo userInfo);

		void onFailed(String message);
	}

	public interface LoginOutLinstener {
		void onSuccess();

		void onFailed();
	}

	public interface SwitchUserLinstener {
		void onSuccess(UserInfo userInfo);

		void onFailed();
	}

	public interface ExitLinstener {
		void onSuccess();

		void onFailed();
	}

	public interface PayLinstener {
		void onSuccess(String orderId);

		void onCancel(String message);

		void onFailed(String message);
	}

	public static WsdkManger getInstance(Context context) {
		return instance;
	}

	public void init(Activity activity) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (initFails) {
				initLinstener.onFailed();
			} else {
				initLinstener.onSuccess();
			}
		});
	}

	private UserInfo signIn() {
		user = new UserInfo(UUID.randomUUID().toString(), "player" + ++accounts, System.currentTimeMillis() / 1000);
		return user;
	}

	public void login(Activity activity) {
		loginLinstener.onSuccess(signIn());
	}

	public void switchUser(Activity activity) {
		switchUserLinstener.onSuccess(signIn());
	}

	public void LoginOut(Activity activity) {
		if (user == null) {
			loginOutLinstener.onFailed();
		} else {
			user = null;
			loginOutLinstener.onSuccess();
		}
	}

	public void pay(Activity activity, PayInfor info) {
		payInfor = info;
		if (paid) {
			payLinstener.onSuccess(info.getCpOrderID());
		} else {
			payLinstener.onFailed("unpaid");
		}
	}

	public void showExitDialod(Activity activity) {
		exitLinstener.onSuccess();
	}

	public void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
	}

	public void onStart(Activity activity) {
		Log.d(TAG, "onStart");
	}

	public void onRestart(Activity activity) {
		Log.d(TAG, "onRestart");
	}

	public void onResume(Activity activity) {
		Log.d(TAG, "onResume");
	}

	public void onPause(Activity activity) {
		Log.d(TAG, "onPause");
	}

	public void onStop(Activity activity) {
		Log.d(TAG, "onStop");
	}

	public void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
	}

	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
	}

	public void onConfigurationChanged(Configuration newConfig) {
		Log.d(TAG, "onConfigurationChanged");
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.d(TAG, "onRequestPermissionsResult");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult");
	}
}
