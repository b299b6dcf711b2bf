package ru.dravevel.cryptoservice.desktop._1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for ICryptoMethods.checkXmlTagEx. propOrder fixes the element sequence as
 * base64Data, signaturePath, rootPath. It lists field names, because FIELD access binds fields
 * rather than getters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "base64Data",
        "signaturePath",
        "rootPath"
})
@XmlRootElement(name = "checkXmlTagEx")
public class CheckXmlTagEx {

    // The three fields are independent. A null one is left out of the request while the others are
    // still sent.
    @XmlElementRef(name = "base64Data", namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", type = JAXBElement.class)
    protected JAXBElement<String> base64Data;
    @XmlElementRef(name = "signaturePath", namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", type = JAXBElement.class)
    protected JAXBElement<String> signaturePath;
    // The names and namespace of all three must equal the WebParam names on checkXmlTagEx.
    @XmlElementRef(name = "rootPath", namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", type = JAXBElement.class)
    protected JAXBElement<String> rootPath;

    /**
     * Gets the value of the base64Data property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getBase64Data() {
        // Null when the element was absent.
        return base64Data;
    }

    /**
     * Sets the value of the base64Data property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setBase64Data(JAXBElement<String> value) {
        // Passing null drops the element from the serialized request.
        this.base64Data = value;
    }

    /**
     * Gets the value of the signaturePath property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getSignaturePath() {
        return signaturePath;
    }

    /**
     * Sets the value of the signaturePath property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setSignaturePath(JAXBElement<String> value) {
        this.signaturePath = value;
    }

    /**
     * Gets the value of the rootPath property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getRootPath() {
        return rootPath;
    }

    /**
     * Sets the value of the rootPath property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setRootPath(JAXBElement<String> value) {
        this.rootPath = value;
    }

}
