package com.bellaza.crazydialect.bean;

/**
 * One character with its reading (fy) and the address of its audio.
 */
public class Zi {
    private String zi;
    private String fy;
    private String audio;

    public Zi(String zi, String fy, String audio) {
        this.zi = zi;
        this.fy = fy;
        this.audio = audio;
    }

    public String getZi() {
        return zi;
    }

    public String getFy() {
        return fy;
    }

    public String getAudio() {
        return audio;
    }
}
