package ru.ixberix.smev.rev111111;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TypeCodeType: the SMEV message type code.
 */
@XmlType(name = "TypeCodeType")
@XmlEnum
public enum TypeCodeType {

    GSRV,
    GFNC,
    OTHR;

    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for a code that is not one of the constants.
     */
    public static TypeCodeType fromValue(String v) {
        return valueOf(v);
    }

}
