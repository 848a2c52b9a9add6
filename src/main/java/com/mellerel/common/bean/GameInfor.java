/*
 * A mutable holder with Lombok getters and setters, where every field is a String, so values such
 * as level, time and power arrive unparsed.
 */
package com.mellerel.common.bean;

import lombok.Getter;
import lombok.Setter;

/** The role a game reports. */
@Getter
@Setter
public class GameInfor {
	private String service_id;
	private String service_name;
	private String role_id;
	private String role_name;
	private String role_level;
	private String role_time;
	private String power_value;
	private String vip;
}
