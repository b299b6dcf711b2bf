/*
 * Maps each row of BASE_PARAM_VALUES to a guid key, two free-length strings label and paramValue,
 * and a mandatory lazy link to its ServiceSimpleBaseParams.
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
 * Допустимое значение базового параметра услуги.
 */
@Entity
@Table(name = "BASE_PARAM_VALUES")
public class BaseParamValues extends CommonGuidEntity implements Serializable {

    private String guid;
    private String label;
    private String paramValue;
    private ServiceSimpleBaseParams serviceSimpleBaseParams;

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

    @Column(name = "LABEL")
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Column(name = "PARAM_VALUE")
    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    /**
     * BASE_PARAM_NAME holds the owning parameter's key; with no referencedColumnName, JPA joins it
     * to that entity's primary key. It is NOT NULL, so every value needs a parameter, and the lazy
     * proxy can only be read while the session is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "BASE_PARAM_NAME", nullable = false)
    public ServiceSimpleBaseParams getServiceSimpleBaseParams() {
        return serviceSimpleBaseParams;
    }

    public void setServiceSimpleBaseParams(ServiceSimpleBaseParams serviceSimpleBaseParams) {
        this.serviceSimpleBaseParams = serviceSimpleBaseParams;
    }
}
