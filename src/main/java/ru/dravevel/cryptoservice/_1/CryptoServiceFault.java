/*
 * Carries the detail element of a crypto service SOAP fault; FaultMessage holds one of these, and
 * JAXB fills its single message field from the fault XML.
 */
package ru.dravevel.cryptoservice._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fault detail of the crypto service: the error text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "message"
})
@XmlRootElement(name = "CryptoServiceFault")
public class CryptoServiceFault {

    // Has no @XmlElement, so under field access it maps to an element named message, and a null
    // value is left out.
    protected String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

}
