// Stand-in for the global SDK's role info (the real SDK is served by no registry).
package com.superprismgame.global.core.bean;

import java.util.Map;

public class RoleInfo {

    private String roleId;
    private String serverId;
    private String level;
    private String vip;
    private String offlineTime;
    private Map<String, String> params;

    @Override
    public String toString() {
        return "RoleInfo{roleId=" + roleId + ", serverId=" + serverId + ", level=" + level + ", vip=" + vip
                + ", offlineTime=" + offlineTime + ", params=" + params + "}";
    }

    public static class Builder {

        private final RoleInfo roleInfo = new RoleInfo();

        public Builder setRoleId(String roleId) {
            roleInfo.roleId = roleId;
            return this;
        }

        public Builder setServerId(String serverId) {
            roleInfo.serverId = serverId;
            return this;
        }

        public Builder setLevel(String level) {
            roleInfo.level = level;
            return this;
        }

        public Builder setVip(String vip) {
            roleInfo.vip = vip;
            return this;
        }

        public Builder setOfflineTime(String offlineTime) {
            roleInfo.offlineTime = offlineTime;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            roleInfo.params = params;
            return this;
        }

        public RoleInfo build() {
            return roleInfo;
        }
    }
}
