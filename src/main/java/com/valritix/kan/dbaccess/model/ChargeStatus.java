/*
 * Lookup row keyed by a status code, which Charge references through CHARGE_STATUS_CODE.
 */
package com.valritix.kan.dbaccess.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Статус начисления: 1 новое, 2 изменённое, 3 аннулированное.
 */
@Entity
@Table(name = "CHARGE_STATUSES")
public class ChargeStatus implements Serializable {

    private String code;
    private String name;

    public ChargeStatus() {
    }

    /**
     * Builds a key-only instance with name null; Charge.setNewStatus and its siblings use it to
     * point at a status row by code.
     */
    public ChargeStatus(String code) {
        this.code = code;
    }

    @Id
    @Column(name = "CODE", unique = true, nullable = false)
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
}
