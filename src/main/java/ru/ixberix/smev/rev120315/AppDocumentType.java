package ru.ixberix.smev.rev120315;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AppDocumentType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppDocumentType", propOrder = {
    "requestCode",
    "binaryData",
    "reference",
    "digestValue"
})
public class AppDocumentType {

    // The schema marks RequestCode as required, but JAXB does not check it unless a schema is set.
    // A null value marshals with the element simply omitted.
    @XmlElement(name = "RequestCode", required = true)
    protected String requestCode;
    // A byte[] maps to base64 text in XML. propOrder writes the elements in this order:
    // RequestCode, BinaryData, Reference, DigestValue.
    @XmlElement(name = "BinaryData")
    protected byte[] binaryData;
    @XmlElement(name = "Reference")
    protected ReferenceType reference;
    @XmlElement(name = "DigestValue")
    protected byte[] digestValue;

    /**
     * Gets the value of the requestCode property.
     *
     * @return
     *     possible object is {@link String }
     *
     */
    public String getRequestCode() {
        return requestCode;
    }

    /**
     * Sets the value of the requestCode property.
     *
     * @param value
     *     allowed object is {@link String }
     *
     */
    public void setRequestCode(String value) {
        this.requestCode = value;
    }

    /**
     * Gets the value of the binaryData property.
     *
     * @return
     *     possible object is byte[]
     */
    public byte[] getBinaryData() {
        // Returns the stored array itself, so changes made by the caller alter this object.
        return binaryData;
    }

    /**
     * Sets the value of the binaryData property.
     *
     * @param value
     *     allowed object is byte[]
     */
    public void setBinaryData(byte[] value) {
        // Stores the caller's array without copying it. The same applies to setDigestValue.
        this.binaryData = value;
    }

    /**
     * Gets the value of the reference property.
     *
     * @return
     *     possible object is {@link ReferenceType }
     *
     */
    public ReferenceType getReference() {
        return reference;
    }

    /**
     * Sets the value of the reference property.
     *
     * @param value
     *     allowed object is {@link ReferenceType }
     *
     */
    public void setReference(ReferenceType value) {
        this.reference = value;
    }

    /**
     * Gets the value of the digestValue property.
     *
     * @return
     *     possible object is byte[]
     */
    public byte[] getDigestValue() {
        return digestValue;
    }

    /**
     * Sets the value of the digestValue property.
     *
     * @param value
     *     allowed object is byte[]
     */
    public void setDigestValue(byte[] value) {
        this.digestValue = value;
    }

}
