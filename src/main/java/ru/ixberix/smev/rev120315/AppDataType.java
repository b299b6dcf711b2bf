package ru.ixberix.smev.rev120315;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import ru.mirono.gisgmp.xsd._116.message.RequestMessageType;
import ru.mirono.gisgmp.xsd._116.message.ResponseMessageType;

/**
 * <p>Java class for AppDataType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppDataType", propOrder = {
        "requestMessage",
        "responseMessage"
})
public class AppDataType {

    // Both elements take the message namespace, not this type's own. Field access means JAXB reads
    // the fields directly. propOrder puts RequestMessage before ResponseMessage.
    @XmlElement(name = "RequestMessage", namespace = "http://mirono.ru/gisgmp/xsd/116/Message")
    protected RequestMessageType requestMessage;
    // Either field may be null. A null field is left out of the marshalled XML.
    @XmlElement(name = "ResponseMessage", namespace = "http://mirono.ru/gisgmp/xsd/116/Message")
    protected ResponseMessageType responseMessage;

    /**
     * Gets the value of the requestMessage property.
     *
     * @return
     *     possible object is {@link RequestMessageType }
     *
     */
    public RequestMessageType getRequestMessage() {
        return requestMessage;
    }

    /**
     * Sets the value of the requestMessage property.
     *
     * @param value
     *     allowed object is {@link RequestMessageType }
     *
     */
    public void setRequestMessage(RequestMessageType value) {
        this.requestMessage = value;
    }

    /**
     * Gets the value of the responseMessage property.
     *
     * @return
     *     possible object is {@link ResponseMessageType }
     *
     */
    public ResponseMessageType getResponseMessage() {
        return responseMessage;
    }

    /**
     * Sets the value of the responseMessage property.
     *
     * @param value
     *     allowed object is {@link ResponseMessageType }
     *
     */
    public void setResponseMessage(ResponseMessageType value) {
        this.responseMessage = value;
    }

}
