package ru.dravevel.cryptoservice.desktop._1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper for ICryptoMethods.checkSmevHeaderSecurity. The root element name must equal
 * the ResponseWrapper localName there, and the field's element name must equal its WebResult name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "checkSmevHeaderSecurityResult"
})
@XmlRootElement(name = "checkSmevHeaderSecurityResponse")
public class CheckSmevHeaderSecurityResponse {

    // Null when the reply carries no such element. JAXB resolves the reference by this name and
    // namespace.
    @XmlElementRef(name = "checkSmevHeaderSecurityResult", namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", type = JAXBElement.class)
    protected JAXBElement<String> checkSmevHeaderSecurityResult;

    /**
     * Gets the value of the checkSmevHeaderSecurityResult property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getCheckSmevHeaderSecurityResult() {
        return checkSmevHeaderSecurityResult;
    }

    /**
     * Sets the value of the checkSmevHeaderSecurityResult property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setCheckSmevHeaderSecurityResult(JAXBElement<String> value) {
        this.checkSmevHeaderSecurityResult = value;
    }

}
