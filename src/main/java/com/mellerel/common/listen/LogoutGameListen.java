/*
 * A marker interface with no methods, taken as DoHandle.logout_game's argument.
 */
package com.mellerel.common.listen;

public interface LogoutGameListen {
}
