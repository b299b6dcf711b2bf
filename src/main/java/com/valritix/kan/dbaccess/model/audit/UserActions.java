/*
 * Maps one USER_ACTIONS row, keyed by its code, with a name and a type string; log entries point
 * at it through their ACTION_CODE column.
 */
package com.valritix.kan.dbaccess.model.audit;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Действие пользователя; type = SITE (посещение страницы, вход) или DATABASE (изменение данных).
 */
@Entity
@Table(name = "USER_ACTIONS")
public class UserActions implements Serializable {

    private String code;
    private String name;
    private String type;

    /**
     * The code is the identifier, so the ACTION_CODE join column in USER_LOGS holds this value.
     * The mapping sits on the getter, so property access applies.
     */
    @Id
    @Column(name = "CODE")
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Column(name = "NAME")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "TYPE")
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
