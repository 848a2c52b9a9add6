/*
 * A callback to which DoHandle.send_logout_listen_success forwards its string unchanged.
 */
package com.mellerel.common.listen;

public interface LogoutListen {
	void success(String data);
}
