package com.ximalaya.ting.android.opensdk.model.announcer;

/**
 * Stand-in for the Ximalaya open SDK: a host of a radio program.
 */
public class Announcer {
    private String nickName;

    public Announcer(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    @Override
    public String toString() {
        return nickName;
    }
}
