/*
 * A greenDAO entity for one name and value pair of settings. The id is autoincrement, so a row
 * built with a null id receives one from the database when it is inserted.
 */
package com.bellaza.crazydialect.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A saved setting: typeStatus is its name, status its value.
 */
@Entity
public class AppStatus {
    /**
     * Leave the id null on new rows; setting it selects an existing row instead.
     */
    @Id(autoincrement = true)
    private Long id;
    private String typeStatus;
    private String status;

    /**
     * The arguments follow the field order: id, then the setting's name, then its value.
     */
    public AppStatus(Long id, String typeStatus, String status) {
        this.id = id;
        this.typeStatus = typeStatus;
        this.status = status;
    }

    public AppStatus() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTypeStatus() {
        return typeStatus;
    }

    public void setTypeStatus(String typeStatus) {
        this.typeStatus = typeStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
