package com.ximalaya.ting.android.opensdk.model.live.program;

import com.ximalaya.ting.android.opensdk.model.announcer.Announcer;

import java.util.List;

/**
 * Stand-in for the Ximalaya open SDK: the program a radio schedule entry airs, with its hosts.
 */
public class Program {
    private String programName;
    private List<Announcer> announcerList;

    public Program(String programName, List<Announcer> announcerList) {
        this.programName = programName;
        this.announcerList = announcerList;
    }

    public String getProgramName() {
        return programName;
    }

    public List<Announcer> getAnnouncerList() {
        return announcerList;
    }
}
