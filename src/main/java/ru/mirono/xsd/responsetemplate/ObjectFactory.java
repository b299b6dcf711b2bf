/*
 * JAXB registry for this package, whose one factory method creates the base ResponseTemplate.
 */
package ru.mirono.xsd.responsetemplate;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the ru.mirono.xsd.responsetemplate package.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public ResponseTemplate createResponseTemplate() {
        return new ResponseTemplate();
    }

}
