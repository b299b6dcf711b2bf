package com.microsoft.schemas._2003._10.serialization;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Registry of the WCF serialization schema (http://schemas.microsoft.com/2003/10/Serialization/)
 * that the desktop crypto service's WSDL imports. None of its types is used, so it is empty.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

}
