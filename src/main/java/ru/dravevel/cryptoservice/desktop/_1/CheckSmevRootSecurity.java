package ru.dravevel.cryptoservice.desktop._1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for ICryptoMethods.checkSmevRootSecurity. Renaming the root element or the field
 * breaks the match with the RequestWrapper localName or with propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "checkSmevRootSecurityRequest"
})
@XmlRootElement(name = "checkSmevRootSecurity")
public class CheckSmevRootSecurity {

    // A null field leaves the element out of the request. The name and namespace must equal the
    // WebParam on the interface method.
    @XmlElementRef(name = "checkSmevRootSecurityRequest", namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", type = JAXBElement.class)
    protected JAXBElement<String> checkSmevRootSecurityRequest;

    /**
     * Gets the value of the checkSmevRootSecurityRequest property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getCheckSmevRootSecurityRequest() {
        return checkSmevRootSecurityRequest;
    }

    /**
     * Sets the value of the checkSmevRootSecurityRequest property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setCheckSmevRootSecurityRequest(JAXBElement<String> value) {
        this.checkSmevRootSecurityRequest = value;
    }

}
