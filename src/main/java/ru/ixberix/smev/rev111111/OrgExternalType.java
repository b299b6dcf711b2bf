/*
 * Identifies an organisation by code and name. MessageType uses it for both sender and recipient,
 * and JAXB writes Code before Name.
 */
package ru.ixberix.smev.rev111111;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for orgExternalType complex type: code and name of a message sender or recipient.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "orgExternalType", propOrder = {
    "code",
    "name"
})
public class OrgExternalType {

    // Both elements are required only in the schema; the setters accept null and nothing here
    // checks it.
    @XmlElement(name = "Code", required = true)
    protected String code;
    @XmlElement(name = "Name", required = true)
    protected String name;

    public String getCode() {
        return code;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
