/*
 * Maps SMEV_SETTINGS: ten string columns of sender, recipient, type, status, exchange and protocol
 * settings. It takes part in auditing through CodedEntity and LoggingBean. getLoggingPropertiesMap
 * hands out the static PROPERTIES_MAP that pairs property names with logged codes, getLoggedCode
 * identifies the row by guid, and getEntityName returns the table name. ServiceProviders points at
 * a row through SMEV_SETTINGS_GUID.
 */
package com.valritix.kan.dbaccess.model;

import com.valritix.kan.dbaccess.hibernate.LoggingBean;
import com.valritix.kan.dbaccess.model.audit.CodedEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "SMEV_SETTINGS")
public class SmevSettings implements Serializable, CodedEntity, LoggingBean {

    /** свойства, изменения которых пишутся в журнал -> код свойства */
    private static final Map<String, String> PROPERTIES_MAP = new HashMap<>();

    static {
        // Filled once when the class loads. Every mapped column except guid has an entry; each key
        // is spelled as the property in its getter, and each value equals that property's column
        // name.
        PROPERTIES_MAP.put("recipientName", "RECIPIENT_NAME");
        PROPERTIES_MAP.put("recipientCode", "RECIPIENT_CODE");
        PROPERTIES_MAP.put("senderName", "SENDER_NAME");
        PROPERTIES_MAP.put("senderCode", "SENDER_CODE");
        PROPERTIES_MAP.put("typeCode", "TYPE_CODE");
        PROPERTIES_MAP.put("statusCode", "STATUS_CODE");
        PROPERTIES_MAP.put("exchangeType", "EXCHANGE_TYPE");
        PROPERTIES_MAP.put("serviceName", "SERVICE_NAME");
        PROPERTIES_MAP.put("protocol", "PROTOCOL");
    }

    private String guid;
    private String recipientName;
    private String recipientCode;
    private String senderName;
    private String senderCode;
    private String typeCode;
    private String statusCode;
    private String exchangeType;
    private String serviceName;
    private String protocol;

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

    @Column(name = "RECIPIENT_NAME")
    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    @Column(name = "RECIPIENT_CODE")
    public String getRecipientCode() {
        return recipientCode;
    }

    public void setRecipientCode(String recipientCode) {
        this.recipientCode = recipientCode;
    }

    @Column(name = "SENDER_NAME")
    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    @Column(name = "SENDER_CODE")
    public String getSenderCode() {
        return senderCode;
    }

    public void setSenderCode(String senderCode) {
        this.senderCode = senderCode;
    }

    @Column(name = "TYPE_CODE")
    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    @Column(name = "STATUS_CODE")
    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Column(name = "EXCHANGE_TYPE")
    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    @Column(name = "SERVICE_NAME")
    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @Column(name = "PROTOCOL")
    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * @return guid
     */
    @Override
    @Transient
    public String getLoggedCode() {
        // @Transient on this and the other two interface getters keeps property access from
        // mapping them as columns.
        return guid;
    }

    @Override
    @Transient
    public Map<String, String> getLoggingPropertiesMap() {
        // Returns the shared static map itself, so every instance reports the same object.
        return PROPERTIES_MAP;
    }

    @Override
    @Transient
    public String getEntityName() {
        // Fixed string equal to the table name.
        return "SMEV_SETTINGS";
    }
}
