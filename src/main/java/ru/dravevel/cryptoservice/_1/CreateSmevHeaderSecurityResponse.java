/*
 * Holds the result of the createSmevHeaderSecurity call: JAX-WS reads the response wrapper element
 * into this object and takes the port method's byte[] return value from its single field.
 */
package ru.dravevel.cryptoservice._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper element createSmevHeaderSecurityResponse of the createSmevHeaderSecurity operation; the envelope travels
 * as base64Binary.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "createSmevHeaderSecurityResult"
})
@XmlRootElement(name = "createSmevHeaderSecurityResponse")
public class CreateSmevHeaderSecurityResponse {

    @XmlElement(required = true)
    protected byte[] createSmevHeaderSecurityResult;

    // Returns the stored array itself, so changing its bytes changes this response.
    public byte[] getCreateSmevHeaderSecurityResult() {
        return createSmevHeaderSecurityResult;
    }

    public void setCreateSmevHeaderSecurityResult(byte[] value) {
        this.createSmevHeaderSecurityResult = value;
    }

}
