/*
 * Maps the currency code between its XML text and an enum constant; the only constant, RUR,
 * carries the text 810.
 */
package ru.mirono.xsd.common;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CurrencyCodeType: currency code of Money (default 810).
 */
@XmlType(name = "CurrencyCodeType")
@XmlEnum
public enum CurrencyCodeType {

    @XmlEnumValue("810")
    RUR("810");
    private final String value;

    CurrencyCodeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches on the stored code text, not the constant name. fromValue("810") returns RUR, while
     * fromValue("RUR") or a null argument throws IllegalArgumentException.
     */
    public static CurrencyCodeType fromValue(String v) {
        for (CurrencyCodeType c: CurrencyCodeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
