package com.sum.wmly.domain;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** Stand-in of the channel SDK's account. */
@AllArgsConstructor
@Getter
public class UserInfo {
	private final String token;
	private final String username;
	private final long login_time;
}
