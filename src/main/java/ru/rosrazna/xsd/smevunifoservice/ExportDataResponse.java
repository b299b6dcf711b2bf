package ru.rosrazna.xsd.smevunifoservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import ru.mirono.xsd.responsetemplate.ResponseTemplate;
import ru.mirono.xsd.ticket.TicketType;

/**
 * Reply to an export. ResponseTemplate is polymorphic: the reply names the concrete type
 * (ExportPaymentsResponse, ExportQuittanceResponse) with xsi:type. The optional ticket reports
 * a refused request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "responseTemplate",
    "ticket"
})
@XmlRootElement(name = "ExportDataResponse")
public class ExportDataResponse {

    @XmlElement(name = "ResponseTemplate")
    protected ResponseTemplate responseTemplate;
    @XmlElement(name = "Ticket")
    protected TicketType ticket;

    public ResponseTemplate getResponseTemplate() {
        return responseTemplate;
    }

    public void setResponseTemplate(ResponseTemplate value) {
        this.responseTemplate = value;
    }

    public TicketType getTicket() {
        return ticket;
    }

    public void setTicket(TicketType value) {
        this.ticket = value;
    }

}
