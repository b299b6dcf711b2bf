/*
 * Plain holder of one extra item shown with a charge: four strings and a boolean flag. The flag
 * defaults to false.
 */
package com.valritix.kan.ui.model.charges;

public class ChargeAdditionalItem {

    private String parameter;
    private String value;
    private String message;
    private String label;
    /**
     * The getter is isParam, the JavaBeans boolean form, so templates and binding see this
     * property as param.
     */
    private boolean param;

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isParam() {
        return param;
    }

    public void setParam(boolean param) {
        this.param = param;
    }
}
