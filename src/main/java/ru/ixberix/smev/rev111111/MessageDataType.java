/*
 * Holds the SMEV message data part, which wraps the application payload; UnifoTransferMsg carries
 * one of these next to the message header.
 */
package ru.ixberix.smev.rev111111;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MessageDataType complex type: the SMEV message data.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageDataType", propOrder = {
    "appData"
})
public class MessageDataType {

    // Has no required flag, so a null AppData is simply left out of the XML.
    @XmlElement(name = "AppData")
    protected AppDataType appData;

    public AppDataType getAppData() {
        return appData;
    }

    public void setAppData(AppDataType value) {
        this.appData = value;
    }

}
