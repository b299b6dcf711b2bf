/*
 * JAXB registry for this package, creating the TicketType that request replies carry.
 */
package ru.mirono.xsd.ticket;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the ru.mirono.xsd.ticket package.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public TicketType createTicketType() {
        return new TicketType();
    }

}
