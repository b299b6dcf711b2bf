/*
 * Root element of the Unifo transfer operation: a SMEV header in message and the payload in
 * messageData, marshalled in that order. The root element takes the service namespace from
 * package-info, while both children override it with the SMEV namespace.
 */
package ru.mirono.smevunifoservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import ru.ixberix.smev.rev111111.MessageDataType;
import ru.ixberix.smev.rev111111.MessageType;

/**
 * Wrapper of the UnifoTransferMsg operation, the same for request and response: the SMEV
 * header and the message data, both in the SMEV namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "message",
    "messageData"
})
@XmlRootElement(name = "UnifoTransferMsg")
public class UnifoTransferMsg {

    // Both fields are required in the schema, yet the setters accept null and nothing here checks
    // it.
    @XmlElement(name = "Message", namespace = "http://smev.ixberix.ru/rev111111", required = true)
    protected MessageType message;
    @XmlElement(name = "MessageData", namespace = "http://smev.ixberix.ru/rev111111", required = true)
    protected MessageDataType messageData;

    public MessageType getMessage() {
        return message;
    }

    public void setMessage(MessageType value) {
        this.message = value;
    }

    public MessageDataType getMessageData() {
        return messageData;
    }

    public void setMessageData(MessageDataType value) {
        this.messageData = value;
    }

}
