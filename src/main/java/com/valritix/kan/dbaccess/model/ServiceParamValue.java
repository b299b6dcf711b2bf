/*
 * Maps one row of SERVICE_PARAM_VALUES: a label plus a stored value allowed for a single
 * ServiceParameter. The annotations sit on the getters, so Hibernate reads and writes every column
 * through these accessors. The owning parameter cascades all operations and removes orphans, so a
 * value dropped from its parameter's set is deleted on flush.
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
 * Допустимое значение параметра услуги.
 */
@Entity
@Table(name = "SERVICE_PARAM_VALUES")
public class ServiceParamValue extends CommonGuidEntity implements Serializable {

    private String guid;
    private String label;
    private String elmValue;
    private ServiceParameter serviceParameter;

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

    @Column(name = "ELM_VALUE")
    public String getElmValue() {
        return elmValue;
    }

    public void setElmValue(String elmValue) {
        this.elmValue = elmValue;
    }

    /**
     * Loaded lazily on first access. The join column is declared non-null, so setServiceParameter
     * must be called before the value is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "SERVICE_PARAMETER_GUID", nullable = false)
    public ServiceParameter getServiceParameter() {
        return serviceParameter;
    }

    public void setServiceParameter(ServiceParameter serviceParameter) {
        this.serviceParameter = serviceParameter;
    }
}
