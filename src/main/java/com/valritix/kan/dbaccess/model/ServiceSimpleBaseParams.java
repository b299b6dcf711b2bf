/*
 * Maps a base parameter in SERVICE_SIMPLE_BASE_PARAMS, keyed by its name rather than a GUID. It
 * carries the same label, regexp, default value, schema flag and isId fields as ServiceParameter.
 * Unlike the service entities, it does not extend CommonGuidEntity. Its allowed values are
 * BaseParamValues rows that point back through serviceSimpleBaseParams and are loaded eagerly with
 * every base parameter.
 */
package com.valritix.kan.dbaccess.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * Базовый параметр услуги, из которого создаются параметры каждой услуги.
 */
@Entity
@Table(name = "SERVICE_SIMPLE_BASE_PARAMS")
public class ServiceSimpleBaseParams implements Serializable {

    /**
     * Fixed parameter names for callers; since name is the primary key, a row stored under one of
     * these names is found by it directly.
     */
    public static final String PARAM_UNIFIED_PAYER_IDENTIFIER = "UnifiedPayerIdentifier";
    public static final String PARAM_ALT_PAYER_IDENTIFIER = "AltPayerIdentifier";
    public static final String PARAM_KBK = "KBK";
    public static final String PARAM_RECIPIENT = "Recipient";
    public static final String PARAM_NARRATIVE = "Narrative";
    public static final String PARAM_STATUS = "PaymentStatus";
    public static final String PARAM_PAYMENTTYPE = "PaymentType";
    public static final String PARAM_PURPOSE = "Purpose";
    public static final String PARAM_TAXPERIOD = "TaxPeriod";
    public static final String PARAM_TAXDOCNUMBER = "TaxDocNumber";
    public static final String PARAM_TAXDOCDATE = "TaxDocDate";

    private String name;
    private String label;
    private String regexp;
    private String defaultValue;
    private boolean schema;
    private Integer isId;
    /**
     * Starts empty, so a new instance never returns null from getBaseParamValues.
     */
    private Set<BaseParamValues> baseParamValues = new HashSet<>(0);

    @Id
    @Column(name = "NAME", unique = true, nullable = false)
    public String getName() {
        // name is the identifier, so it must be set before saving and kept unchanged afterwards.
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

    /**
     * EAGER: SimpleBaseParamsService и PaymentTypePopulator хранят параметры в статическом кэше вне сессии;
     * отдельным запросом, чтобы getAll() не повторял параметр по числу его значений.
     */
    @OneToMany(fetch = FetchType.EAGER, mappedBy = "serviceSimpleBaseParams")
    @Fetch(FetchMode.SELECT)
    public Set<BaseParamValues> getBaseParamValues() {
        // mappedBy makes BaseParamValues the owning side and there is no cascade, so adding to
        // this set writes nothing. Each value needs its own serviceSimpleBaseParams set and its
        // own save.
        return baseParamValues;
    }

    public void setBaseParamValues(Set<BaseParamValues> baseParamValues) {
        this.baseParamValues = baseParamValues;
    }
}
