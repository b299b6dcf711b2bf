/*
 * JPA entity for the BANKS table: name, bik (up to 9 characters) and corrAccount (up to 20) under
 * a 36-character guid key, with a lazy link to a service provider.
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
 * Банк поставщика услуг.
 */
@Entity
@Table(name = "BANKS")
public class Banks extends CommonGuidEntity implements Serializable {

    private String guid;
    private String name;
    private String bik;
    private String corrAccount;
    private ServiceProviders serviceProviders;

    /**
     * As in the other entities, annotations on getters select property access.
     */
    @Override
    @Id
    @Column(name = "GUID", unique = true, nullable = false, length = 36)
    public String getGuid() {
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

    @Column(name = "BIK", length = 9)
    public String getBik() {
        return bik;
    }

    public void setBik(String bik) {
        this.bik = bik;
    }

    @Column(name = "CORR_ACCOUNT", length = 20)
    public String getCorrAccount() {
        return corrAccount;
    }

    public void setCorrAccount(String corrAccount) {
        this.corrAccount = corrAccount;
    }

    /**
     * Unlike in Accounts, this join column is nullable, so a bank may exist without a service
     * provider; the link loads lazily, so touching it after the session closes fails.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "SP_GUID")
    public ServiceProviders getServiceProviders() {
        return serviceProviders;
    }

    public void setServiceProviders(ServiceProviders serviceProviders) {
        this.serviceProviders = serviceProviders;
    }
}
