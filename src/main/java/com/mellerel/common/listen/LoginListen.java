/*
 * A callback that DoHandle.login invokes with the account's JSON text.
 */
package com.mellerel.common.listen;

public interface LoginListen {
	void success(String data);
}
