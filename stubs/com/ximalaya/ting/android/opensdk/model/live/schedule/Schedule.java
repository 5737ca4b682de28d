package com.ximalaya.ting.android.opensdk.model.live.schedule;

import com.ximalaya.ting.android.opensdk.model.live.program.Program;

/**
 * Stand-in for the Ximalaya open SDK: one slot of a radio's daily schedule, times as "HH:mm".
 */
public class Schedule {
    private String startTime;
    private String endTime;
    private Program relatedProgram;

    public Schedule(String startTime, String endTime, Program relatedProgram) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.relatedProgram = relatedProgram;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Program getRelatedProgram() {
        return relatedProgram;
    }

    @Override
    public String toString() {
        return startTime + "-" + endTime + " " + relatedProgram.getProgramName();
    }
}
