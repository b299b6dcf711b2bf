/*
 * Maps SERVICE_UNALT_PAYER_IDS: three nullable flags and an optional lazy DocumentType link. It
 * holds no link back. ServiceParameter reaches it through a one-to-one on the shared primary key
 * and cascades all operations to it, so the row is saved and deleted along with its parameter.
 */
package com.valritix.kan.dbaccess.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Вид идентификатора плательщика для параметра услуги; guid равен guid параметра.
 */
@Entity
@Table(name = "SERVICE_UNALT_PAYER_IDS")
public class ServiceUnaltPayerIds implements Serializable {

    private String guid;
    private Boolean snils;
    private Boolean org;
    private Boolean forOrg;
    private DocumentType documentType;

    @Id
    @Column(name = "GUID", unique = true, nullable = false, length = 36)
    public String getGuid() {
        return guid;
    }

    /**
     * No generator is declared, so the guid is assigned by hand before the record is saved.
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Column(name = "IS_SNILS")
    public Boolean getSnils() {
        return snils;
    }

    public void setSnils(Boolean snils) {
        this.snils = snils;
    }

    @Column(name = "IS_ORG")
    public Boolean getOrg() {
        return org;
    }

    public void setOrg(Boolean org) {
        this.org = org;
    }

    @Column(name = "IS_FOR_ORG")
    public Boolean getForOrg() {
        return forOrg;
    }

    public void setForOrg(Boolean forOrg) {
        this.forOrg = forOrg;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "DOC_TYPE")
    public DocumentType getDocumentType() {
        // DOC_TYPE may be null; the document type is loaded on first access.
        return documentType;
    }

    public void setDocumentType(DocumentType documentType) {
        this.documentType = documentType;
    }
}
