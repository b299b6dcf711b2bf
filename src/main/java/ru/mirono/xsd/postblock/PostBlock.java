/*
 * Binds the header block that DataRequest and ImportRequest both place first: three required
 * elements, ID, SenderIdentifier and TimeStamp, written in that order.
 */
package ru.mirono.xsd.postblock;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Message id, sender id and time stamp of a request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PostBlock", propOrder = {
    "id",
    "senderIdentifier",
    "timeStamp"
})
public class PostBlock {

    // The Java field is id, but the accessors are getID and setID; propOrder refers to the field
    // name.
    @XmlElement(name = "ID", required = true)
    protected String id;
    @XmlElement(name = "SenderIdentifier", required = true)
    protected String senderIdentifier;
    // Written as xsd:dateTime; a null stamp is left out when marshalling even though the element
    // is marked required, so callers must set it.
    @XmlElement(name = "TimeStamp", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar timeStamp;

    public String getID() {
        return id;
    }

    public void setID(String value) {
        this.id = value;
    }

    public String getSenderIdentifier() {
        return senderIdentifier;
    }

    public void setSenderIdentifier(String value) {
        this.senderIdentifier = value;
    }

    public XMLGregorianCalendar getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(XMLGregorianCalendar value) {
        this.timeStamp = value;
    }

}
