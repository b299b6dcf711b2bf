/*
 * Maps one stored parameter value of a charge: the owning charge, an optional link to the service
 * parameter it fills, and the name, label and value kept as plain strings.
 * Charge.getAdditionalParamByGuid scans a charge's set of these rows and matches on the linked
 * parameter's guid. The guid is not generated, so it is assigned before persisting, for example
 * with assignGuid.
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
 * Значение дополнительного параметра услуги в начислении.
 */
@Entity
@Table(name = "CHARGE_ADD_PARAMS")
public class ChargeAddParams extends CommonGuidEntity implements Serializable {

    private String guid;
    private Charge charge;
    private ServiceParameter serviceParameter;
    private String paramName;
    private String paramLabel;
    private String paramValue;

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

    /**
     * CHARGE_GUID is not null, so the charge must be set before flushing; this side owns the
     * column that Charge.getChargeAddParams maps by.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "CHARGE_GUID", nullable = false)
    public Charge getCharge() {
        return charge;
    }

    public void setCharge(Charge charge) {
        this.charge = charge;
    }

    /**
     * May be null; such rows are skipped by the charge's lookup by guid.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "SERVICE_PARAMETER_GUID")
    public ServiceParameter getServiceParameter() {
        return serviceParameter;
    }

    public void setServiceParameter(ServiceParameter serviceParameter) {
        this.serviceParameter = serviceParameter;
    }

    @Column(name = "PARAM_NAME")
    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    @Column(name = "PARAM_LABEL")
    public String getParamLabel() {
        return paramLabel;
    }

    public void setParamLabel(String paramLabel) {
        this.paramLabel = paramLabel;
    }

    @Column(name = "PARAM_VALUE")
    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
