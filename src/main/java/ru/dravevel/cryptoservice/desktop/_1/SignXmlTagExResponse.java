package ru.dravevel.cryptoservice.desktop._1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.bss-s.ru/CryptoService/desktop/1.1}signXmlTagExResult" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "signXmlTagExResult"
})
@XmlRootElement(name = "signXmlTagExResponse")
public class SignXmlTagExResponse {

    // This holds the operation's result string. Null means the response had no signXmlTagExResult
    // element, which is distinct from an element present with a nil value.
    @XmlElementRef(name = "signXmlTagExResult", namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", type = JAXBElement.class)
    protected JAXBElement<String> signXmlTagExResult;

    /**
     * Gets the value of the signXmlTagExResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getSignXmlTagExResult() {
        return signXmlTagExResult;
    }

    /**
     * Sets the value of the signXmlTagExResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setSignXmlTagExResult(JAXBElement<String> value) {
        // Build the value with ObjectFactory.createSignXmlTagExResponseSignXmlTagExResult so its
        // QName and scope match this field.
        this.signXmlTagExResult = value;
    }

}
