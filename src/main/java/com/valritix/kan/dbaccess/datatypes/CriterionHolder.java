/*
 * Immutable pair of a property name and a value, both fixed in the constructor; the value may be
 * any object, null included.
 */
package com.valritix.kan.dbaccess.datatypes;

/**
 * Условие равенства свойства значению.
 */
public class CriterionHolder {

    private final String property;
    private final Object value;

    public CriterionHolder(String property, Object value) {
        this.property = property;
        this.value = value;
    }

    public String getProperty() {
        return property;
    }

    public Object getValue() {
        return value;
    }
}
