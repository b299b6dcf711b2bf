/*
 * Maps SYSTEM_PROPERTIES: system name, version, two service URLs, crypto type, a payer-id count
 * and a SecurityProtocols link loaded with the row. Auditing works as in SmevSettings. The static
 * PROPERTIES_MAP pairs property names with logged codes, getLoggedCode returns guid, and
 * getEntityName returns the table name.
 */
package com.valritix.kan.dbaccess.model;

import com.valritix.kan.dbaccess.hibernate.LoggingBean;
import com.valritix.kan.dbaccess.model.audit.CodedEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "SYSTEM_PROPERTIES")
public class SystemProperties implements Serializable, CodedEntity, LoggingBean {

    /** свойства, изменения которых пишутся в журнал -> код свойства */
    private static final Map<String, String> PROPERTIES_MAP = new HashMap<>();

    static {
        // Filled once at class load. Keys are property names and values are column names, so the
        // association securityProtocols maps to its join column SECURITY_PROTOCOL; guid has no
        // entry.
        PROPERTIES_MAP.put("name", "NAME");
        PROPERTIES_MAP.put("version", "VERSION");
        PROPERTIES_MAP.put("cryptoServiceUrl", "CRYPTO_SERVICE_URL");
        PROPERTIES_MAP.put("paymentServiceUrl", "PAYMENT_SERVICE_URL");
        PROPERTIES_MAP.put("cryptoType", "CRYPTO_TYPE");
        PROPERTIES_MAP.put("payerIdsQuantity", "PAYER_IDS_QUANTITY");
        PROPERTIES_MAP.put("securityProtocols", "SECURITY_PROTOCOL");
    }

    private String guid;
    private String name;
    private String version;
    private String cryptoServiceUrl;
    private String paymentServiceUrl;
    private String cryptoType;
    /**
     * Primitive int, so a new instance starts at 0 and the field has no null state.
     */
    private int payerIdsQuantity;
    private SecurityProtocols securityProtocols;

    @Id
    @Column(name = "GUID")
    public String getGuid() {
        return guid;
    }

    /**
     * No generator is declared, so guid is assigned before saving.
     */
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

    /**
     * EAGER: the protocol row is loaded together with this one instead of behind a lazy proxy.
     * SECURITY_PROTOCOL may be null.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "SECURITY_PROTOCOL")
    public SecurityProtocols getSecurityProtocols() {
        return securityProtocols;
    }

    public void setSecurityProtocols(SecurityProtocols securityProtocols) {
        this.securityProtocols = securityProtocols;
    }

    /**
     * @return guid
     */
    @Override
    @Transient
    public String getLoggedCode() {
        // Audit entries are identified by guid, not by name.
        return guid;
    }

    @Override
    @Transient
    public Map<String, String> getLoggingPropertiesMap() {
        // The shared static map itself is returned, not a copy.
        return PROPERTIES_MAP;
    }

    @Override
    @Transient
    public String getEntityName() {
        // Fixed string equal to the table name.
        return "SYSTEM_PROPERTIES";
    }
}
