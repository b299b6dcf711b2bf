/*
 * Lookup row keyed by a quittance status code, referenced from Quittance through
 * QUITTANCE_STATUS_CODE.
 */
package com.valritix.kan.dbaccess.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Статус квитирования начисления с платежом.
 */
@Entity
@Table(name = "QUITTANCE_STATUSES")
public class QuittanceStatus implements Serializable {

    private String code;
    private String name;

    public QuittanceStatus() {
    }

    /**
     * Key-only instance for pointing a quittance at a status by code; name stays null, and the
     * association writes only the code.
     */
    public QuittanceStatus(String code) {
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
