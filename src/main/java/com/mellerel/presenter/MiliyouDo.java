/*
 * Bridges the game's generic platform calls to WsdkManger: the constructor registers callbacks for
 * init, login, logout, switch user, exit and pay, then starts init. The login callback caches the
 * UserInfo in user and forwards token, username and login time to the inherited
 * login(String,String,String). The logout and switch-user callbacks clear role data and report a
 * logout. login() waits on the initFlag/initFailed pair set by the init callback, game_info and
 * child_pay map the game's beans onto RoleInfo and PayInfor, and most activity_ methods forward
 * the lifecycle event to WsdkManger.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.sum.wmly.WsdkManger;
import com.sum.wmly.domain.PayInfor;
import com.sum.wmly.domain.RoleInfo;
import com.sum.wmly.domain.UserInfo;
import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.superutil.Constant;
import com.mellerel.superutil.LogUtil;

/**
 * Adapter between the mellerel calls and WsdkManger. All listeners are registered in the
 * constructor before init, so no callback from init or a later flow can arrive without a handler.
 */
public class MiliyouDo extends DoHandle {
	private static final String TAG="MiliyouDo";
	/**
	 * Set only by the init callbacks; login() moves on to the SDK only while this is true.
	 */
	private boolean initFlag=false;
	/**
	 * Marks a reported init failure so that login() restarts init once; login() clears it as it
	 * restarts init.
	 */
	private boolean initFailed=false;
	private LogoutGameListen logoutGameListen;
	/**
	 * Holds the last account from the login or switch-user callback. It is null before the first
	 * login and after logout, and while it is set login() skips the SDK login screen.
	 */
	private UserInfo user=null;
	public MiliyouDo(final Activity activity) {
		super(activity);
		WsdkManger.getInstance(activity).setInitLinstener(new WsdkManger.InitLinstener() {

			@Override
			public void onSuccess() {
				initFlag=true;
			}

			@Override
			public void onFailed() {
				initFlag=false;
				initFailed=true;
				Toast.makeText(activity, "初始化失败", Toast.LENGTH_SHORT).show();
			}
		});
		WsdkManger.getInstance(activity).setLoginLinstener(new WsdkManger.LoginLinstener() {

			@Override
			public void onSuccess(UserInfo userInfo) {
//				登录成功，开启游戏
				LogUtil.d(Constant.tagWarn, "logintime:"+userInfo.getLogin_time()+" username:"+userInfo.getUsername());
				user=userInfo;
				// The numeric login time becomes a string by concatenation with an empty string,
				// so a value of 42 is passed as "42".
				login( userInfo.getToken(), userInfo.getUsername(), ""+userInfo.getLogin_time());
			}

			@Override
			public void onFailed(String message) {
				// 登陆失败
				Log.e(TAG, "登陆失败："+message);
			}
		});

		WsdkManger.getInstance(activity).setLoginOutLinstener(new WsdkManger.LoginOutLinstener() {

			@Override
			public void onSuccess() {
				// Role data is cleared before the logout is reported, and user is dropped last, so
				// the next login() opens the SDK login again instead of reusing the old token.
				removeUserInfo();
				send_logout_listen_success(""+joData);
				user=null;
			}

			@Override
			public void onFailed() {
				// 登出失败
			}
		});

		WsdkManger.getInstance(activity).setSwitchUserLinstener(new WsdkManger.SwitchUserLinstener() {

			@Override
			public void onSuccess(UserInfo userInfo) {
				 // Unlike logout, this keeps the new account in user, so the game's next login()
				 // goes straight to login(token, ...) with it and shows no SDK login screen.
				 user=userInfo;
//				注意，此处需要将游戏的角色数据清除，同时重新走选择角色流程
				 removeUserInfo();
				 send_logout_listen_success(""+joData);
			}

			@Override
			public void onFailed() {

			}
		});

		WsdkManger.getInstance(activity).setExitLinstener(new WsdkManger.ExitLinstener() {

			@Override
			public void onSuccess() {
//				关闭游戏
				activity.finish();
				System.exit(0);
			}

			@Override
			public void onFailed() {
			}
		});

		WsdkManger.getInstance(activity).setPayLinstener(new WsdkManger.PayLinstener() {

			@Override
			public void onSuccess(String orderId) {
				// 支付成功
				send_pay_listen_success(""+joPay);
			}

			// Cancel and failure both report defeat, so the game cannot tell them apart. Every
			// result reports joPay rather than the orderId or message the SDK supplies.
			@Override
			public void onCancel(String message) {
				// 支付取消
				send_pay_listen_defeat(""+joPay);
			}

			@Override
			public void onFailed(String message) {
				// 支付失败
				send_pay_listen_defeat(""+joPay);
			}
		});

		WsdkManger.getInstance(activity).init(activity);

	}


	@Override
	public void set_game_id(String game_id) {
		LogUtil.w(Constant.tagWarn, "set_game_id:"+game_id);
	}

	@Override
	public void set_package_name(String package_name) {
		LogUtil.w(Constant.tagWarn, "set_package_name:"+package_name);
	}

	@Override
	public void login() {
		LogUtil.w(Constant.tagWarn, "login");
		// If init has not reported success, login retries itself every 3000 ms, and starts init
		// again first when it has reported failure.
		if (initFlag){
			// A cached user, for example one left by a switch-user callback, is reused: its token
			// goes straight to login(token, ...) and no SDK login screen appears.
			if (user != null){
				login(user.getToken(), user.getUsername(), ""+user.getLogin_time());
			}else {
				WsdkManger.getInstance(activity).login(activity);
			}
		}else {
			// 初始化未完成，稍后重试登录
			if (initFailed){
				initFailed=false;
				WsdkManger.getInstance(activity).init(activity);
			}
			// new Handler() binds to the calling thread's Looper, so login() needs a Looper thread
			// such as the main thread, and the retry runs on that same thread. Example: init
			// fails, and login() at 0 ms restarts init. At 3000 ms initFlag is checked again; if
			// it is still false and no new failure was reported, another retry is queued. Retries
			// repeat without a limit until init succeeds.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					login();
				}
			},3000);
		}

	}

	@Override
	public void game_info(GameInfor info) {
		LogUtil.w(Constant.tagWarn, "game_info");
		// Hands the same info to the inherited setData before the SDK gets its RoleInfo copy.
		setData(info);
		RoleInfo roleInfo = new RoleInfo();
		roleInfo.setServerId(info.getService_id());// 角色所在的区服
		roleInfo.setServerName(info.getService_name());//区服名称
		roleInfo.setRoleName(info.getRole_name());//角色名称
		roleInfo.setRoleId(info.getRole_id());//角色ID
		roleInfo.setRoleLevel(info.getRole_level());//角色等级
		roleInfo.setRoleCreateTime(info.getRole_time());//角色时间
		// Fields with no counterpart in GameInfor are sent as fixed strings.
		roleInfo.setProfession("");//角色职业
		roleInfo.setProfessionId("");//角色职业ID
		roleInfo.setGameRoleGender("");//角色性别
		roleInfo.setGameRolePower(info.getPower_value());//角色战力
		roleInfo.setVipLevel(info.getVip());//VIP等级
		roleInfo.setGameRoleBalance("1");//帐号余额
		roleInfo.setPartyName("1");//帮派团体名称
		roleInfo.setPartyId("1");//帮派团体ID
		roleInfo.setPartyRoleName("1");//角色在帮派的名称
		roleInfo.setPartyRoleId("9");//角色在帮派的ID
		roleInfo.setFriendlist("无");//好友关系列表

		WsdkManger.getInstance(activity).setRoleInfo(roleInfo);
	}

	@Override
	protected void child_pay(MellerelPay pay) {
		LogUtil.w(Constant.tagWarn, "child_pay");
		PayInfor info=new PayInfor();

		info.setAmount(pay.getMoney());
		info.setServerId(pay.getService_id());
		info.setRoleId(pay.getRole_id());
		info.setGoodsID(pay.getGood_id());
		info.setGoodsName(pay.getGood_name());
		// order_id comes from the base class and is passed both as the CP order id and as the
		// extra params; the count is fixed at 1.
		info.setCpOrderID(order_id);
		info.setCount(1);

		info.setGoodsdesc(pay.getGood_name());
		info.setExtrasParams(order_id);
		info.setServerName(pay.getService_name());
		info.setRoleName(pay.getRole_name());
		info.setUserLevel(pay.getRole_level());
		info.setVipLevel("1");
		info.setGameRoleBalance("1");
		info.setPartyName("1");
		WsdkManger.getInstance(activity).pay(activity, info);
	}

	@Override
	public void logout() {
		LogUtil.w(Constant.tagWarn, "logout");
		WsdkManger.getInstance(activity).LoginOut(activity);
	}

	@Override
	public void logout_game(LogoutGameListen logoutGameListen) {
		LogUtil.w(Constant.tagWarn, "logout_game");
		// The exit dialog's outcome arrives through the exit listener registered in the
		// constructor, not through this listener.
		this.logoutGameListen=logoutGameListen;
		WsdkManger.getInstance(activity).showExitDialod(activity);
	}

	@Override
	public void activity_creat(Activity act,Bundle savedInstanceState) {
		LogUtil.w(Constant.tagWarn, "activity_creat");
		// Uses the Activity passed in, not the activity field, for both getInstance and onCreate.
		WsdkManger.getInstance(act).onCreate(act);
	}


	@Override
	public void activity_newIntent(Intent newIntent) {
		LogUtil.w(Constant.tagWarn, "activity_newIntent");
		WsdkManger.getInstance(activity).onNewIntent(newIntent);
	}

	@Override
	public void activity_restart() {
		LogUtil.w(Constant.tagWarn, "activity_restart");
		WsdkManger.getInstance(activity).onRestart(activity);
	}

	@Override
	public void activity_restore_instance_state(Bundle savedInstanceState) {
		// Restore is only logged; nothing is forwarded to the SDK.
		LogUtil.w(Constant.tagWarn, "activity_restore_instance_state");
	}

	@Override
	public void activity_resume() {
		LogUtil.w(Constant.tagWarn, "activity_resume");
		WsdkManger.getInstance(activity).onResume(activity);
	}

	@Override
	public void activity_configurationChanged(Configuration newConfig) {
		LogUtil.w(Constant.tagWarn, "activity_configurationChanged");
		WsdkManger.getInstance(activity).onConfigurationChanged(newConfig);
	}

	@Override
	public void activity_start() {
		LogUtil.w(Constant.tagWarn, "activity_start");
		WsdkManger.getInstance(activity).onStart(activity);
	}

	@Override
	public void activity_save_instance_state(Bundle outState) {
		// Save is only logged; nothing is forwarded to the SDK.
		LogUtil.w(Constant.tagWarn, "activity_save_instance_state");
	}



	@Override
	public void activity_pause() {
		LogUtil.w(Constant.tagWarn, "activity_pause");
		WsdkManger.getInstance(activity).onPause(activity);
	}

	@Override
	public void activity_RequestPermissionsResult(int requestCode,
												  String[] permissions, int[] grantResults) {
		LogUtil.w(Constant.tagWarn, "activity_RequestPermissionsResult");
		WsdkManger.getInstance(activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void activity_stop() {
		LogUtil.w(Constant.tagWarn, "activity_stop");
		WsdkManger.getInstance(activity).onStop(activity);
	}

	@Override
	public void activity_Result(int requestCode, int resultCode, Intent data) {
		LogUtil.w(Constant.tagWarn, "activity_Result");
		WsdkManger.getInstance(activity).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void activity_destroy() {
		LogUtil.w(Constant.tagWarn, "activity_destroy");
		WsdkManger.getInstance(activity).onDestroy(activity);
	}






}
