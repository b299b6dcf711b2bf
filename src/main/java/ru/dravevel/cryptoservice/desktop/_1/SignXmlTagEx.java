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
 *         &lt;element ref="{http://www.bss-s.ru/CryptoService/desktop/1.1}base64Data" minOccurs="0"/>
 *         &lt;element ref="{http://www.bss-s.ru/CryptoService/desktop/1.1}xpath" minOccurs="0"/>
 *         &lt;element ref="{http://www.bss-s.ru/CryptoService/desktop/1.1}signatureType" minOccurs="0"/>
 *         &lt;element ref="{http://www.bss-s.ru/CryptoService/desktop/1.1}enc" minOccurs="0"/>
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
    "base64Data",
    "xpath",
    "signatureType",
    "enc"
})
@XmlRootElement(name = "signXmlTagEx")
public class SignXmlTagEx {

    // Each field is an @XmlElementRef to a global element, so it holds a JAXBElement rather than a
    // plain String. A null field means the element is absent, which minOccurs="0" allows. A
    // JAXBElement holding null marshals as a nil element, so the two cases differ in the XML.
    // Output order follows propOrder, not field order, and both must stay in line with the schema
    // sequence.
    @XmlElementRef(name = "base64Data", namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", type = JAXBElement.class)
    protected JAXBElement<String> base64Data;
    @XmlElementRef(name = "xpath", namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", type = JAXBElement.class)
    protected JAXBElement<String> xpath;
    @XmlElementRef(name = "signatureType", namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", type = JAXBElement.class)
    protected JAXBElement<String> signatureType;
    @XmlElementRef(name = "enc", namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", type = JAXBElement.class)
    protected JAXBElement<String> enc;

    /**
     * Gets the value of the base64Data property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getBase64Data() {
        // This returns null when the element was missing from the input, so check for null before
        // calling getValue().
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
        // Pass an element built by ObjectFactory.createSignXmlTagExBase64Data. The element is
        // written under the QName it carries, so one made for another property would produce the
        // wrong tag.
        this.base64Data = value;
    }

    /**
     * Gets the value of the xpath property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getXpath() {
        return xpath;
    }

    /**
     * Sets the value of the xpath property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setXpath(JAXBElement<String> value) {
        this.xpath = value;
    }

    /**
     * Gets the value of the signatureType property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getSignatureType() {
        return signatureType;
    }

    /**
     * Sets the value of the signatureType property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setSignatureType(JAXBElement<String> value) {
        // Use ObjectFactory.createSignXmlTagExSignatureType so the QName and SignXmlTagEx scope
        // match this field.
        this.signatureType = value;
    }

    /**
     * Gets the value of the enc property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getEnc() {
        return enc;
    }

    /**
     * Sets the value of the enc property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setEnc(JAXBElement<String> value) {
        this.enc = value;
    }

}
