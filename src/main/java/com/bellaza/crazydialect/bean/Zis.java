package com.bellaza.crazydialect.bean;

import java.util.List;

/**
 * The readings of one character of a looked-up sentence.
 */
public class Zis {
    private int num;
    private List<Zi> words;

    public Zis(int num, List<Zi> words) {
        this.num = num;
        this.words = words;
    }

    public List<Zi> getWords() {
        return words;
    }
}
