/*
 * Acts as a JAXB registry for the XML-signature package, with one method that creates an empty
 * SignatureType.
 */
package org.w3._2000._09.xmldsig;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the org.w3._2000._09.xmldsig package.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public SignatureType createSignatureType() {
        return new SignatureType();
    }

}
