/*
 * Binds the ErrInfo type, whose two values are XML attributes rather than child elements; JAXB
 * reads and writes the fields directly, and the accessors only get or set them.
 */
package ru.mirono.xsd.errinfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Error code and description of a refused request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrInfo")
public class ErrInfo {

    @XmlAttribute(name = "errorCode", required = true)
    protected String errorCode;
    /**
     * Optional attribute: a null description is left out when marshalling, so code reading a
     * refusal must allow for null here.
     */
    @XmlAttribute(name = "errorDescription")
    protected String errorDescription;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String value) {
        this.errorCode = value;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String value) {
        this.errorDescription = value;
    }

}
