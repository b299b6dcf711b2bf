/*
 * Registers ImportRequest and its Catalog with JAXB and declares the local Changes element. The
 * @XmlElementDecl with Catalog as its scope is what the @XmlElementRef on Catalog.changes resolves
 * to, so that field must be filled through createImportRequestCatalogChanges.
 */
package ru.mirono.xsd.pgu_importrequest;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import com.valritix.xsd.catalog.ServiceCatalogType;

/**
 * Factory of the ru.mirono.xsd.pgu_importrequest package.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _ImportRequestCatalogChanges_QNAME = new QName("", "Changes");

    public ObjectFactory() {
    }

    public ImportRequest createImportRequest() {
        return new ImportRequest();
    }

    public ImportRequest.Catalog createImportRequestCatalog() {
        return new ImportRequest.Catalog();
    }

    /**
     * The unqualified Changes element, local to ImportRequest.Catalog.
     */
    @XmlElementDecl(namespace = "", name = "Changes", scope = ImportRequest.Catalog.class)
    public JAXBElement<ServiceCatalogType> createImportRequestCatalogChanges(ServiceCatalogType value) {
        return new JAXBElement<ServiceCatalogType>(_ImportRequestCatalogChanges_QNAME, ServiceCatalogType.class, ImportRequest.Catalog.class, value);
    }

}
