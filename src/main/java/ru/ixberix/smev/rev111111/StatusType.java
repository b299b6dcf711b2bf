package ru.ixberix.smev.rev111111;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for StatusType: the SMEV message status.
 */
@XmlType(name = "StatusType")
@XmlEnum
public enum StatusType {

    REQUEST,
    RESULT,
    REJECT,
    INVALID,
    ACCEPT,
    PING,
    PROCESS,
    NOTIFY,
    FAILURE,
    CANCEL,
    STATE,
    PACKET;

    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for a status that is not one of the constants.
     */
    public static StatusType fromValue(String v) {
        return valueOf(v);
    }

}
