package ru.dravevel.cryptoservice.desktop._1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for ICryptoMethods.createSmevHeaderSecurity. The root element name must equal
 * the RequestWrapper localName there. propOrder lists the field name, because FIELD access binds
 * fields rather than getters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "createSmevHeaderSecurityRequest"
})
@XmlRootElement(name = "createSmevHeaderSecurity")
public class CreateSmevHeaderSecurity {

    // A null field leaves the element out of the request. The name and namespace must equal the
    // WebParam on the interface method.
    @XmlElementRef(name = "createSmevHeaderSecurityRequest", namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", type = JAXBElement.class)
    protected JAXBElement<String> createSmevHeaderSecurityRequest;

    /**
     * Gets the value of the createSmevHeaderSecurityRequest property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getCreateSmevHeaderSecurityRequest() {
        return createSmevHeaderSecurityRequest;
    }

    /**
     * Sets the value of the createSmevHeaderSecurityRequest property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setCreateSmevHeaderSecurityRequest(JAXBElement<String> value) {
        this.createSmevHeaderSecurityRequest = value;
    }

}
