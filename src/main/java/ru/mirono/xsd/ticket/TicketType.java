/*
 * JAXB binding of the ticket returned for a request, holding one optional error element.
 */
package ru.mirono.xsd.ticket;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import ru.mirono.xsd.errinfo.ErrInfo;

/**
 * Result of a request: no RequestProcessResult means it was accepted.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TicketType", propOrder = {
    "requestProcessResult"
})
public class TicketType {

    // No required flag, so the element may be absent; the field then stays null, which is the
    // accepted case.
    @XmlElement(name = "RequestProcessResult")
    protected ErrInfo requestProcessResult;

    public ErrInfo getRequestProcessResult() {
        return requestProcessResult;
    }

    public void setRequestProcessResult(ErrInfo value) {
        this.requestProcessResult = value;
    }

}
