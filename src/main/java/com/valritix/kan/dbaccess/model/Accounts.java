/*
 * JPA entity for the ACCOUNTS table, keyed by a 36-character guid and tied to one bank and one
 * service provider through mandatory lazy many-to-one links.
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
 * Расчётный счёт поставщика услуг; kind 0 - счёт по умолчанию, 1 - добавленный пользователем.
 */
@Entity
@Table(name = "ACCOUNTS")
public class Accounts extends CommonGuidEntity implements Serializable {

    private String guid;
    private String account;
    private short kind;
    private Banks banks;
    private ServiceProviders serviceProviders;

    /**
     * Mapping annotations sit on getters, so JPA reads and writes these properties through the
     * accessors.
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

    @Column(name = "ACCOUNT", length = 20)
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * A primitive short starts at 0, so an account saved without setKind is a default account.
     */
    @Column(name = "KIND")
    public short getKind() {
        return kind;
    }

    public void setKind(short kind) {
        this.kind = kind;
    }

    /**
     * Lazy: getBanks may return an uninitialized proxy, and reading it after the session closes
     * throws LazyInitializationException. The column is NOT NULL, so a bank must be set before
     * saving.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "BANK_GUID", nullable = false)
    public Banks getBanks() {
        return banks;
    }

    public void setBanks(Banks banks) {
        this.banks = banks;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "SP_GUID", nullable = false)
    public ServiceProviders getServiceProviders() {
        return serviceProviders;
    }

    public void setServiceProviders(ServiceProviders serviceProviders) {
        this.serviceProviders = serviceProviders;
    }
}
