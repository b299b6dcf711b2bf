/*
 * Lookup row of payer document types keyed by a code of at most two characters; Charge links its
 * main and alternative documents here through DOC_TYPE and ALT_DOC_TYPE.
 */
package com.valritix.kan.dbaccess.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Тип документа плательщика; regexp проверяет номер в параметре услуги, regexpInput - ввод пользователя.
 */
@Entity
@Table(name = "DOCUMENT_TYPES")
public class DocumentType implements Serializable {

    private String type;
    private String name;
    /**
     * Both patterns are stored as plain strings; nothing in this class compiles or applies them.
     */
    private String regexp;
    private String regexpInput;

    public DocumentType() {
    }

    /**
     * Key-only instance for pointing at a type by its code; name and patterns stay null.
     */
    public DocumentType(String type) {
        this.type = type;
    }

    @Id
    @Column(name = "TYPE", unique = true, nullable = false, length = 2)
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Column(name = "NAME")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "REG_EXP")
    public String getRegexp() {
        return regexp;
    }

    public void setRegexp(String regexp) {
        this.regexp = regexp;
    }

    @Column(name = "REG_EXP_INPUT")
    public String getRegexpInput() {
        return regexpInput;
    }

    public void setRegexpInput(String regexpInput) {
        this.regexpInput = regexpInput;
    }
}
