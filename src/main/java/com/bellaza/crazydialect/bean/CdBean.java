/*
 * Pairs a LeanCloud category object with a changeable selected flag, so a list can toggle
 * selection without touching the object.
 */
package com.bellaza.crazydialect.bean;

import cn.leancloud.LCObject;

/**
 * A history category with its selection state.
 */
public class CdBean {
    private LCObject avObject;
    /**
     * Only this field can change after construction.
     */
    private boolean selected;

    public CdBean(LCObject avObject, boolean selected) {
        this.avObject = avObject;
        this.selected = selected;
    }

    public LCObject getAvObject() {
        return avObject;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
