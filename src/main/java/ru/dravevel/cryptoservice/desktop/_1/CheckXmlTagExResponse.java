package ru.dravevel.cryptoservice.desktop._1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper for ICryptoMethods.checkXmlTagEx. The root element name must equal the
 * ResponseWrapper localName there.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "checkXmlTagExResult"
})
@XmlRootElement(name = "checkXmlTagExResponse")
public class CheckXmlTagExResponse {

    // Null when the reply lacks the element. Its name must equal the WebResult name
    // checkXmlTagExResult.
    @XmlElementRef(name = "checkXmlTagExResult", namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", type = JAXBElement.class)
    protected JAXBElement<String> checkXmlTagExResult;

    /**
     * Gets the value of the checkXmlTagExResult property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getCheckXmlTagExResult() {
        return checkXmlTagExResult;
    }

    /**
     * Sets the value of the checkXmlTagExResult property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setCheckXmlTagExResult(JAXBElement<String> value) {
        this.checkXmlTagExResult = value;
    }

}
