/*
 * Registers ErrInfo with JAXB; createErrInfo returns a new, empty ErrInfo on each call.
 */
package ru.mirono.xsd.errinfo;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the ru.mirono.xsd.errinfo package.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public ErrInfo createErrInfo() {
        return new ErrInfo();
    }

}
