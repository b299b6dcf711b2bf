/*
 * One value entry of a service parameter, with a guid, a label and the value itself. It points
 * back to its parameter by guid string, so a list of these carries no parameter object.
 */
package com.valritix.kan.ui.model.service;

public class UiServiceParameterValue {

    private String guid;
    private String label;
    /**
     * The value is kept apart from label, so the displayed text and the value can differ.
     */
    private String elmValue;
    private String serviceParameterGuid;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getElmValue() {
        return elmValue;
    }

    public void setElmValue(String elmValue) {
        this.elmValue = elmValue;
    }

    public String getServiceParameterGuid() {
        return serviceParameterGuid;
    }

    public void setServiceParameterGuid(String serviceParameterGuid) {
        this.serviceParameterGuid = serviceParameterGuid;
    }
}
