package ru.dravevel.cryptoservice.desktop._1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for ICryptoMethods.checkSmevHeaderSecurity. The root element name must equal the
 * RequestWrapper localName there. propOrder lists the field name, because FIELD access binds
 * fields rather than getters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "checkSmevHeaderSecurityRequest"
})
@XmlRootElement(name = "checkSmevHeaderSecurity")
public class CheckSmevHeaderSecurity {

    // A null field leaves the element out of the request. JAXB resolves this reference by the name
    // and namespace given here.
    @XmlElementRef(name = "checkSmevHeaderSecurityRequest", namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", type = JAXBElement.class)
    protected JAXBElement<String> checkSmevHeaderSecurityRequest;

    /**
     * Gets the value of the checkSmevHeaderSecurityRequest property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getCheckSmevHeaderSecurityRequest() {
        // Null when the element was absent from the message.
        return checkSmevHeaderSecurityRequest;
    }

    /**
     * Sets the value of the checkSmevHeaderSecurityRequest property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setCheckSmevHeaderSecurityRequest(JAXBElement<String> value) {
        this.checkSmevHeaderSecurityRequest = value;
    }

}
