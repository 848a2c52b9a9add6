/*
 * A mutable order holder with Lombok accessors; DoHandle.pay copies only order_id, good_id and
 * money from it into its JSON.
 */
package com.mellerel.common.bean;

import lombok.Getter;
import lombok.Setter;

/** An order the game places. */
@Getter
@Setter
public class MellerelPay {
	private String order_id;
	private String money;
	private String good_id;
	private String good_name;
	private String service_id;
	private String service_name;
	private String role_id;
	private String role_name;
	private String role_level;
}
