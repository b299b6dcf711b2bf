/*
 * Registers the SMEV envelope types with JAXB and declares the two global elements Message and
 * MessageData. The create*Type methods return new empty instances. createMessage and
 * createMessageData wrap a value in a JAXBElement, so it can be marshalled as a root element even
 * though its class has no @XmlRootElement.
 */
package ru.ixberix.smev.rev111111;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory of the ru.ixberix.smev.rev111111 package (SMEV message envelope types).
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Message_QNAME = new QName("http://smev.ixberix.ru/rev111111", "Message");
    private final static QName _MessageData_QNAME = new QName("http://smev.ixberix.ru/rev111111", "MessageData");

    public ObjectFactory() {
    }

    public MessageType createMessageType() {
        return new MessageType();
    }

    public OrgExternalType createOrgExternalType() {
        return new OrgExternalType();
    }

    public MessageDataType createMessageDataType() {
        return new MessageDataType();
    }

    public AppDataType createAppDataType() {
        return new AppDataType();
    }

    @XmlElementDecl(namespace = "http://smev.ixberix.ru/rev111111", name = "Message")
    public JAXBElement<MessageType> createMessage(MessageType value) {
        // The null scope makes this a global element rather than one local to a type.
        return new JAXBElement<MessageType>(_Message_QNAME, MessageType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://smev.ixberix.ru/rev111111", name = "MessageData")
    public JAXBElement<MessageDataType> createMessageData(MessageDataType value) {
        return new JAXBElement<MessageDataType>(_MessageData_QNAME, MessageDataType.class, null, value);
    }

}
