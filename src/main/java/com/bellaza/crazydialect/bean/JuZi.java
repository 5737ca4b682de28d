package com.bellaza.crazydialect.bean;

import java.util.Date;
import java.util.List;

/**
 * A sentence looked up in the pronunciation dictionary; stored as JSON in a Tran row, whose id it
 * takes when read back.
 */
public class JuZi {
    private Long id;
    private String txt;
    private String tag;
    private String speaker;
    private Date date;
    private List<Zis> rows;

    public JuZi(Long id, String txt, String tag, String speaker, Date date, List<Zis> rows) {
        this.id = id;
        this.txt = txt;
        this.tag = tag;
        this.speaker = speaker;
        this.date = date;
        this.rows = rows;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public List<Zis> getRows() {
        return rows;
    }
}
