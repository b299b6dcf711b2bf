package ru.dravevel.cryptoservice.desktop._1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper for ICryptoMethods.createSmevHeaderSecurity. The root element name must equal
 * the ResponseWrapper localName there, and the field's element name must equal the WebResult name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "createSmevHeaderSecurityResult"
})
@XmlRootElement(name = "createSmevHeaderSecurityResponse")
public class CreateSmevHeaderSecurityResponse {

    // Null when the reply carries no such element. JAXB resolves the reference by this name and
    // namespace.
    @XmlElementRef(name = "createSmevHeaderSecurityResult", namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", type = JAXBElement.class)
    protected JAXBElement<String> createSmevHeaderSecurityResult;

    /**
     * Gets the value of the createSmevHeaderSecurityResult property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getCreateSmevHeaderSecurityResult() {
        return createSmevHeaderSecurityResult;
    }

    /**
     * Sets the value of the createSmevHeaderSecurityResult property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setCreateSmevHeaderSecurityResult(JAXBElement<String> value) {
        this.createSmevHeaderSecurityResult = value;
    }

}
