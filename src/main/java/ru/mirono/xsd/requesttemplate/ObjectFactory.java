package ru.mirono.xsd.requesttemplate;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Registry of the ru.mirono.xsd.requesttemplate package. The client uses no type of this schema; the class is listed in
 * the service's {@code @XmlSeeAlso}.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

}
