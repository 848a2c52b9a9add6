package com.sum.wmly.domain;

import lombok.Getter;
import lombok.Setter;

/** Stand-in of the channel SDK's role report. */
@Getter
@Setter
public class RoleInfo {
	private String serverId;
	private String serverName;
	private String roleName;
	private String roleId;
	private String roleLevel;
	private String roleCreateTime;
	private String profession;
	private String professionId;
	private String gameRoleGender;
	private String gameRolePower;
	private String vipLevel;
	private String gameRoleBalance;
	private String partyName;
	private String partyId;
	private String partyRoleName;
	private String partyRoleId;
	private String friendlist;
}
