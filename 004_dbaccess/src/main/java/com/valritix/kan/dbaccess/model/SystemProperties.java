package com.valritix.kan.dbaccess.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "SYSTEM_PROPERTIES")
public class SystemProperties implements Serializable {

    private String guid;
    private String name;
    private String version;
    private String cryptoServiceUrl;
    private String paymentServiceUrl;
    private String cryptoType;
    private int payerIdsQuantity;
    private SecurityProtocols securityProtocols;

    @Id
    @Column(name = "GUID")
    public String getGuid() {
        return guid;
    }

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

    @Column(name = "VERSION")
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Column(name = "CRYPTO_SERVICE_URL")
    public String getCryptoServiceUrl() {
        return cryptoServiceUrl;
    }

    public void setCryptoServiceUrl(String cryptoServiceUrl) {
        this.cryptoServiceUrl = cryptoServiceUrl;
    }

    @Column(name = "PAYMENT_SERVICE_URL")
    public String getPaymentServiceUrl() {
        return paymentServiceUrl;
    }

    public void setPaymentServiceUrl(String paymentServiceUrl) {
        this.paymentServiceUrl = paymentServiceUrl;
    }

    @Column(name = "CRYPTO_TYPE")
    public String getCryptoType() {
        return cryptoType;
    }

    public void setCryptoType(String cryptoType) {
        this.cryptoType = cryptoType;
    }

    @Column(name = "PAYER_IDS_QUANTITY")
    public int getPayerIdsQuantity() {
        return payerIdsQuantity;
    }

    public void setPayerIdsQuantity(int payerIdsQuantity) {
        this.payerIdsQuantity = payerIdsQuantity;
    }

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "SECURITY_PROTOCOL")
    public SecurityProtocols getSecurityProtocols() {
        return securityProtocols;
    }

    public void setSecurityProtocols(SecurityProtocols securityProtocols) {
        this.securityProtocols = securityProtocols;
    }
}
