/*
 * Binds the root element createSmevHeaderSecurity. Its single required element holds raw bytes,
 * which JAXB writes as base64 text in the XML.
 */
package ru.dravevel.cryptoservice._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper element createSmevHeaderSecurity of the createSmevHeaderSecurity operation; the envelope travels
 * as base64Binary.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "createSmevHeaderSecurityRequest"
})
@XmlRootElement(name = "createSmevHeaderSecurity")
public class CreateSmevHeaderSecurity {

    // required = true marks the element as mandatory in the schema mapping.
    @XmlElement(required = true)
    protected byte[] createSmevHeaderSecurityRequest;

    // Returns the stored array itself, not a copy, so changes made by the caller show in this
    // object.
    public byte[] getCreateSmevHeaderSecurityRequest() {
        return createSmevHeaderSecurityRequest;
    }

    public void setCreateSmevHeaderSecurityRequest(byte[] value) {
        this.createSmevHeaderSecurityRequest = value;
    }

}
