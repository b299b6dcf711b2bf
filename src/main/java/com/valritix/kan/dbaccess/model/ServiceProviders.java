/*
 * Maps a service provider in SERVICE_PROVIDERS: name, sender id, registration codes, three
 * addresses and an optional lazy link to a SmevSettings row. The column mapping is on the getters.
 * getNormalizedSenderId is the only derived value, and because it is transient it has no column.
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
import javax.persistence.Transient;

/**
 * Поставщик услуг.
 */
@Entity
@Table(name = "SERVICE_PROVIDERS")
public class ServiceProviders extends CommonGuidEntity implements Serializable {

    private String guid;
    private String name;
    private String senderId;
    private String inn;
    private String kpp;
    private String ogrn;
    private String okato;
    private String kbk;
    private String legalAddress;
    private String physicalAddress;
    private String postalAddress;
    private SmevSettings smevSettings;

    /**
     * No-argument constructor that JPA uses to instantiate loaded rows.
     */
    public ServiceProviders() {
    }

    /**
     * Sets only guid; every other field stays null until set.
     */
    public ServiceProviders(String guid) {
        this.guid = guid;
    }

    @Override
    @Id
    @Column(name = "GUID")
    public String getGuid() {
        // Unlike the other GUID entities here, the column carries no length or nullability
        // attributes, so generated schema takes the defaults.
        return guid;
    }

    @Override
    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Column(name = "NAME")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "SENDER_ID")
    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        // getNormalizedSenderId reads this field on every call, so a new sender id shows up there
        // at once.
        this.senderId = senderId;
    }

    /**
     * Идентификатор отправителя, дополненный нулями слева до 6 знаков (часть кода услуги и УИН).
     */
    @Transient
    public String getNormalizedSenderId() {
        // Null stays null. Otherwise leftPad adds zeros up to six characters without truncating,
        // so "4521" becomes "004521" and "1234567" stays as it is.
        return senderId == null ? null : org.apache.commons.lang3.StringUtils.leftPad(senderId, 6, '0');
    }

    @Column(name = "INN")
    public String getInn() {
        return inn;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    @Column(name = "KPP")
    public String getKpp() {
        return kpp;
    }

    public void setKpp(String kpp) {
        this.kpp = kpp;
    }

    @Column(name = "OGRN")
    public String getOgrn() {
        return ogrn;
    }

    public void setOgrn(String ogrn) {
        this.ogrn = ogrn;
    }

    @Column(name = "OKATO")
    public String getOkato() {
        return okato;
    }

    public void setOkato(String okato) {
        this.okato = okato;
    }

    @Column(name = "KBK")
    public String getKbk() {
        return kbk;
    }

    public void setKbk(String kbk) {
        this.kbk = kbk;
    }

    @Column(name = "LEGAL_ADDRESS")
    public String getLegalAddress() {
        return legalAddress;
    }

    public void setLegalAddress(String legalAddress) {
        this.legalAddress = legalAddress;
    }

    @Column(name = "PHYSICAL_ADDRESS")
    public String getPhysicalAddress() {
        return physicalAddress;
    }

    public void setPhysicalAddress(String physicalAddress) {
        this.physicalAddress = physicalAddress;
    }

    @Column(name = "POSTAL_ADDRESS")
    public String getPostalAddress() {
        return postalAddress;
    }

    public void setPostalAddress(String postalAddress) {
        this.postalAddress = postalAddress;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "SMEV_SETTINGS_GUID")
    public SmevSettings getSmevSettings() {
        // The join column allows null, so a provider may have no settings; the row is fetched only
        // when first accessed.
        return smevSettings;
    }

    public void setSmevSettings(SmevSettings smevSettings) {
        this.smevSettings = smevSettings;
    }
}
