package com.ximalaya.ting.android.opensdk.model.live.schedule;

import java.util.List;

/**
 * Stand-in for the Ximalaya open SDK: the answer of CommonRequest.getSchedules (a list of its own, callers append to it).
 */
public class ScheduleList {
    private List<Schedule> mScheduleList;

    public ScheduleList(List<Schedule> scheduleList) {
        this.mScheduleList = scheduleList;
    }

    public List<Schedule> getmScheduleList() {
        return mScheduleList;
    }
}
