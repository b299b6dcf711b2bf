/*
 * Maps the SMEV message header: sender, recipient, type code, status, timestamp and exchange type.
 * UnifoTransferMsg holds it as its Message element. JAXB writes the six fields in propOrder
 * sequence, each as an element qualified with the SMEV namespace because of the package's
 * elementFormDefault.
 */
package ru.ixberix.smev.rev111111;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for MessageType complex type: the SMEV message header.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageType", propOrder = {
    "sender",
    "recipient",
    "typeCode",
    "status",
    "date",
    "exchangeType"
})
public class MessageType {

    // Sender and recipient share the same organisation type. Both are marked required, but that
    // flag only marks the schema, and nothing in this class rejects a null.
    @XmlElement(name = "Sender", required = true)
    protected OrgExternalType sender;
    @XmlElement(name = "Recipient", required = true)
    protected OrgExternalType recipient;
    // Enum values marshal by constant name; for example, TypeCodeType.GSRV becomes
    // <TypeCode>GSRV</TypeCode>.
    @XmlElement(name = "TypeCode", required = true)
    protected TypeCodeType typeCode;
    @XmlElement(name = "Status", required = true)
    protected StatusType status;
    // The dateTime schema type makes JAXB write both the date and the time of the calendar, not
    // only the date.
    @XmlElement(name = "Date", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar date;
    // This is free text, not an enum, so any string passes through unchecked.
    @XmlElement(name = "ExchangeType", required = true)
    protected String exchangeType;

    public OrgExternalType getSender() {
        return sender;
    }

    public void setSender(OrgExternalType value) {
        this.sender = value;
    }

    public OrgExternalType getRecipient() {
        return recipient;
    }

    public void setRecipient(OrgExternalType value) {
        this.recipient = value;
    }

    public TypeCodeType getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(TypeCodeType value) {
        this.typeCode = value;
    }

    public StatusType getStatus() {
        return status;
    }

    public void setStatus(StatusType value) {
        this.status = value;
    }

    public XMLGregorianCalendar getDate() {
        return date;
    }

    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String value) {
        this.exchangeType = value;
    }

}
