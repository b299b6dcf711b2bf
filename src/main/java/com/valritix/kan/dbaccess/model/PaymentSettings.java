/*
 * Maps one PAYMENT_SETTINGS row per service provider, holding a single required revision
 * timestamp. The row shares its primary key with the provider: the Hibernate foreign generator
 * copies the provider's id into guid on insert, so serviceProviders must be set before persisting
 * and setGuid is not needed. It does not extend CommonGuidEntity, so assignGuid is not available
 * here.
 */
package com.valritix.kan.dbaccess.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * Дата последней выгрузки платежей поставщика; guid равен guid поставщика.
 */
@Entity
@Table(name = "PAYMENT_SETTINGS")
public class PaymentSettings implements Serializable {

    private String guid;
    private ServiceProviders serviceProviders;
    private Date revisionDate;

    @GenericGenerator(name = "generator", strategy = "foreign", parameters = @Parameter(name = "property", value = "serviceProviders"))
    @Id
    @GeneratedValue(generator = "generator")
    @Column(name = "GUID", unique = true, nullable = false, length = 36)
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * PrimaryKeyJoinColumn joins on GUID itself instead of on a separate foreign-key column.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @PrimaryKeyJoinColumn
    public ServiceProviders getServiceProviders() {
        return serviceProviders;
    }

    public void setServiceProviders(ServiceProviders serviceProviders) {
        this.serviceProviders = serviceProviders;
    }

    /**
     * Not null, so a date must be set before the first flush.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "REVISION_DATE", nullable = false)
    public Date getRevisionDate() {
        return revisionDate;
    }

    public void setRevisionDate(Date revisionDate) {
        this.revisionDate = revisionDate;
    }
}
