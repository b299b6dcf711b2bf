/*
 * Root element ImportDataResponse holding the one Ticket; a ticket without RequestProcessResult
 * means the import was accepted.
 */
package ru.rosrazna.xsd.smevunifoservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import ru.mirono.xsd.ticket.TicketType;

/**
 * Reply to an import: a ticket, empty on success.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "ticket"
})
@XmlRootElement(name = "ImportDataResponse")
public class ImportDataResponse {

    // Unqualified local element; required only marks the schema, so a reply without it unmarshals
    // with this field null.
    @XmlElement(name = "Ticket", required = true)
    protected TicketType ticket;

    public TicketType getTicket() {
        return ticket;
    }

    public void setTicket(TicketType value) {
        this.ticket = value;
    }

}
