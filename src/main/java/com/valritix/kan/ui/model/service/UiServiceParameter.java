/*
 * Describes one parameter of a service for the UI: names and a label, a pattern kept as text, a
 * default value, a boolean id flag, the owning service's guid, a flag copied from that service,
 * and a list of value entries. It holds data only and computes nothing.
 */
package com.valritix.kan.ui.model.service;

import java.util.List;

public class UiServiceParameter {

    private String guid;
    private String name;
    private String label;
    /**
     * The pattern is stored as text, and nothing here compiles or applies it.
     */
    private String regexp;
    private String defaultValue;
    private boolean id;
    private String serviceGuid;
    private boolean serviceHasCharges;
    /**
     * This list starts as null, not empty, so code that loops over values must check for null
     * first.
     */
    private List<UiServiceParameterValue> values;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRegexp() {
        return regexp;
    }

    public void setRegexp(String regexp) {
        this.regexp = regexp;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * The boolean getter is named getId, not isId. JavaBeans introspection accepts get for any
     * type, so the property still reads as id.
     */
    public boolean getId() {
        return id;
    }

    public void setId(boolean id) {
        this.id = id;
    }

    public String getServiceGuid() {
        return serviceGuid;
    }

    public void setServiceGuid(String serviceGuid) {
        this.serviceGuid = serviceGuid;
    }

    public boolean isServiceHasCharges() {
        return serviceHasCharges;
    }

    public void setServiceHasCharges(boolean serviceHasCharges) {
        this.serviceHasCharges = serviceHasCharges;
    }

    public List<UiServiceParameterValue> getValues() {
        return values;
    }

    public void setValues(List<UiServiceParameterValue> values) {
        this.values = values;
    }
}
