/*
 * Bundles a voice record's LeanCloud object with its lists of reply and like objects, so a row can
 * show all three at once. The lists are stored as passed, so changes the caller makes to them show
 * here too.
 */
package com.bellaza.crazydialect.bean;

import java.util.List;

import cn.leancloud.LCObject;

/**
 * A voice record with its replies (Hf) and likes (Dz).
 */
public class Record {
    private LCObject lcObject;
    private List<LCObject> lcObjectsHf;
    private List<LCObject> lcObjectsDz;

    public Record(LCObject lcObject, List<LCObject> lcObjectsHf, List<LCObject> lcObjectsDz) {
        this.lcObject = lcObject;
        this.lcObjectsHf = lcObjectsHf;
        this.lcObjectsDz = lcObjectsDz;
    }

    public LCObject getLcObject() {
        return lcObject;
    }

    public List<LCObject> getLcObjectsHf() {
        return lcObjectsHf;
    }

    public List<LCObject> getLcObjectsDz() {
        return lcObjectsDz;
    }
}
