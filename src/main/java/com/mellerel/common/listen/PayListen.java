/*
 * A callback for an order's outcome, either success or defeat, each given a string.
 */
package com.mellerel.common.listen;

public interface PayListen {
	void success(String data);

	void defeat(String data);
}
