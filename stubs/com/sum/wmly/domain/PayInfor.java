package com.sum.wmly.domain;

import lombok.Getter;
import lombok.Setter;

/** Stand-in of the channel SDK's order. */
@Getter
@Setter
public class PayInfor {
	private String amount;
	private String serverId;
	private String roleId;
	private String goodsID;
	private String goodsName;
	private String cpOrderID;
	private int count;
	private String goodsdesc;
	private String extrasParams;
	private String serverName;
	private String roleName;
	private String userLevel;
	private String vipLevel;
	private String gameRoleBalance;
	private String partyName;
}
