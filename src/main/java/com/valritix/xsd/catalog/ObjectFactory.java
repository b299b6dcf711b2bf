/*
 * Acts as a JAXB registry for the catalog package. It creates empty instances of its two types, so
 * the context can find and build them.
 */
package com.valritix.xsd.catalog;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the com.valritix.xsd.catalog package.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    /**
     * Returns a new catalog whose revisionDate is null until it is set or unmarshalled.
     */
    public ServiceCatalogType createServiceCatalogType() {
        return new ServiceCatalogType();
    }

    public ServiceType createServiceType() {
        return new ServiceType();
    }

}
