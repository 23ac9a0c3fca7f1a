// Stand-in for the global SDK's activity bean (the real SDK is served by no registry).
package com.superprismgame.global.core.bean;

public class ActivityBean {

    private final String activityId;

    public ActivityBean(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityId() {
        return activityId;
    }
}
