/*
 * Lookup row of countries keyed by a three-character numeric code; Charge refers to it through
 * COUNTRY_CODE and ALT_COUNTRY_CODE.
 */
package com.valritix.kan.dbaccess.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Страна (код ОКСМ).
 */
@Entity
@Table(name = "COUNTRIES")
public class Country implements Serializable {

    /** Код России по ОКСМ. */
    public static final String CODE_RF = "643";

    private String codeNum;
    private String name;

    public Country() {
    }

    /**
     * Key-only instance for referring to a country by code, for example new Country(CODE_RF),
     * without loading its name.
     */
    public Country(String codeNum) {
        this.codeNum = codeNum;
    }

    @Id
    @Column(name = "CODE_NUM", unique = true, nullable = false, length = 3)
    public String getCodeNum() {
        return codeNum;
    }

    public void setCodeNum(String codeNum) {
        this.codeNum = codeNum;
    }

    @Column(name = "NAME")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
