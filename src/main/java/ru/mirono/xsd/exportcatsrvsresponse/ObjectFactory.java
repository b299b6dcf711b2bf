package ru.mirono.xsd.exportcatsrvsresponse;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the ru.mirono.xsd.exportcatsrvsresponse package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _ExportCatalogResponse_QNAME = new QName("http://mirono.ru/xsd/ExportCatSrvsResponse", "ExportCatalogResponse");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ru.mirono.xsd.exportcatsrvsresponse
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ExportCatalogResponse }
     * 
     */
    public ExportCatalogResponse createExportCatalogResponse() {
        return new ExportCatalogResponse();
    }

    /**
     * Create an instance of {@link ExportCatalogResponse.Catalog }
     * 
     */
    public ExportCatalogResponse.Catalog createExportCatalogResponseCatalog() {
        return new ExportCatalogResponse.Catalog();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExportCatalogResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://mirono.ru/xsd/ExportCatSrvsResponse", name = "ExportCatalogResponse")
    public JAXBElement<ExportCatalogResponse> createExportCatalogResponse(ExportCatalogResponse value) {
        // ExportCatalogResponse carries no @XmlRootElement, so it has to be wrapped here to be
        // marshalled as a document root. The null scope marks a global element declaration.
        return new JAXBElement<ExportCatalogResponse>(_ExportCatalogResponse_QNAME, ExportCatalogResponse.class, null, value);
    }

}
