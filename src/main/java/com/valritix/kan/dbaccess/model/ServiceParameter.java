/*
 * Maps one parameter of a service in SERVICE_PARAMETERS, with its validation regexp, default
 * value, position and flags. Each parameter belongs to one Services row through a lazy, non-null
 * SERVICE_GUID link. It owns its allowed values: the ServiceParamValue set is mapped by
 * serviceParameter, cascaded and orphan-removed. An optional ServiceUnaltPayerIds record shares
 * this parameter's primary key and is cascaded too. Services orders its parameters by seqNumber
 * and treats schema=false as a parameter shown to the user.
 */
package com.valritix.kan.dbaccess.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

/**
 * Параметр услуги: базовый (из схемы каталога) или дополнительный.
 */
@Entity
@Table(name = "SERVICE_PARAMETERS")
public class ServiceParameter extends CommonGuidEntity implements Serializable {

    private String guid;
    private String name;
    private String label;
    private String regexp;
    private String defaultValue;
    private Integer seqNumber;
    /**
     * Primitive, so there is no null state; false puts the parameter into
     * Services.getViewableServiceParameters.
     */
    private boolean schema;
    private Integer isId;
    /**
     * Boolean wrappers, so null is a third state distinct from false.
     */
    private Boolean edited;
    private Boolean deleted;
    private Services service;
    /**
     * Starts as an empty set so values can be added to a new parameter; on load, Hibernate
     * supplies its own collection through the setter.
     */
    private Set<ServiceParamValue> serviceParamValues = new HashSet<>(0);
    private ServiceUnaltPayerIds serviceUnaltPayerId;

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

    @Column(name = "LABEL")
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Column(name = "REG_EXP")
    public String getRegexp() {
        return regexp;
    }

    public void setRegexp(String regexp) {
        this.regexp = regexp;
    }

    @Column(name = "DEFAULT_VALUE")
    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Column(name = "SEQ_NUMBER")
    public Integer getSeqNumber() {
        return seqNumber;
    }

    public void setSeqNumber(Integer seqNumber) {
        this.seqNumber = seqNumber;
    }

    @Column(name = "IS_SCHEMA")
    public boolean isSchema() {
        return schema;
    }

    public void setSchema(boolean schema) {
        this.schema = schema;
    }

    @Column(name = "IS_ID")
    public Integer getIsId() {
        return isId;
    }

    public void setIsId(Integer isId) {
        this.isId = isId;
    }

    @Column(name = "IS_EDITED")
    public Boolean getEdited() {
        return edited;
    }

    public void setEdited(Boolean edited) {
        this.edited = edited;
    }

    @Column(name = "IS_DELETED")
    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "SERVICE_GUID", nullable = false)
    public Services getService() {
        return service;
    }

    /**
     * Sets only this side; Services.addServiceParameter also adds the parameter to the service's
     * set.
     */
    public void setService(Services service) {
        this.service = service;
    }

    @OneToMany(fetch = FetchType.LAZY, mappedBy = "serviceParameter", cascade = CascadeType.ALL, orphanRemoval = true)
    public Set<ServiceParamValue> getServiceParamValues() {
        // Change the returned set in place: with orphanRemoval, values removed from it are deleted
        // on flush.
        return serviceParamValues;
    }

    public void setServiceParamValues(Set<ServiceParamValue> serviceParamValues) {
        this.serviceParamValues = serviceParamValues;
    }

    /**
     * Вид идентификатора плательщика; общий первичный ключ с параметром.
     */
    @OneToOne(cascade = CascadeType.ALL)
    @PrimaryKeyJoinColumn
    public ServiceUnaltPayerIds getServiceUnaltPayerId() {
        return serviceUnaltPayerId;
    }

    /**
     * The guid is not copied here, so the caller must give the payer-id record this parameter's
     * guid before saving.
     */
    public void setServiceUnaltPayerId(ServiceUnaltPayerIds serviceUnaltPayerId) {
        this.serviceUnaltPayerId = serviceUnaltPayerId;
    }
}
