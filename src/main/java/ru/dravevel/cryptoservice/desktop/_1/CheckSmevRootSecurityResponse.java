package ru.dravevel.cryptoservice.desktop._1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper for ICryptoMethods.checkSmevRootSecurity. The root element name must stay equal
 * to the ResponseWrapper localName.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "checkSmevRootSecurityResult"
})
@XmlRootElement(name = "checkSmevRootSecurityResponse")
public class CheckSmevRootSecurityResponse {

    // Null when the reply lacks the element. The name must equal the WebResult name on the
    // interface method.
    @XmlElementRef(name = "checkSmevRootSecurityResult", namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", type = JAXBElement.class)
    protected JAXBElement<String> checkSmevRootSecurityResult;

    /**
     * Gets the value of the checkSmevRootSecurityResult property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getCheckSmevRootSecurityResult() {
        return checkSmevRootSecurityResult;
    }

    /**
     * Sets the value of the checkSmevRootSecurityResult property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setCheckSmevRootSecurityResult(JAXBElement<String> value) {
        this.checkSmevRootSecurityResult = value;
    }

}
