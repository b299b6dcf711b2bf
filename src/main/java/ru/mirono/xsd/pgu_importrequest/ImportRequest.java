/*
 * Binds the root ImportRequest element: a required PostBlock followed by an optional Catalog and
 * an optional Charge, in that order. The binding itself does not stop both Catalog and Charge
 * being set; the caller chooses which one to fill. Inside Catalog, ServiceCatalog is a plain
 * element, while Changes is held as a JAXBElement because its declaration lives in the
 * ObjectFactory with Catalog as its scope.
 */
package ru.mirono.xsd.pgu_importrequest;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.valritix.xsd.catalog.ServiceCatalogType;

import ru.mirono.xsd.charge.ChargeType;
import ru.mirono.xsd.postblock.PostBlock;

/**
 * Import request: the post block and either a service catalog or a charge.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "postBlock",
    "catalog",
    "charge"
})
@XmlRootElement(name = "ImportRequest")
public class ImportRequest {

    @XmlElement(name = "PostBlock", required = true)
    protected PostBlock postBlock;
    @XmlElement(name = "Catalog")
    protected ImportRequest.Catalog catalog;
    // Null leaves the Charge element out of the marshalled request.
    @XmlElement(name = "Charge")
    protected ChargeType charge;

    public PostBlock getPostBlock() {
        return postBlock;
    }

    public void setPostBlock(PostBlock value) {
        this.postBlock = value;
    }

    public ImportRequest.Catalog getCatalog() {
        return catalog;
    }

    public void setCatalog(ImportRequest.Catalog value) {
        this.catalog = value;
    }

    public ChargeType getCharge() {
        return charge;
    }

    public void setCharge(ChargeType value) {
        this.charge = value;
    }


    /**
     * The full catalog (ServiceCatalog) or its changes (Changes). An empty one marshals as
     * {@code <Catalog/>}.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "serviceCatalog",
        "changes"
    })
    public static class Catalog {

        @XmlElement(name = "ServiceCatalog")
        protected ServiceCatalogType serviceCatalog;
        // Set only with a value from ObjectFactory.createImportRequestCatalogChanges, which
        // carries the matching unqualified name and scope; a null field writes no Changes element.
        @XmlElementRef(name = "Changes", namespace = "", type = JAXBElement.class, required = false)
        protected JAXBElement<ServiceCatalogType> changes;

        public ServiceCatalogType getServiceCatalog() {
            return serviceCatalog;
        }

        public void setServiceCatalog(ServiceCatalogType value) {
            this.serviceCatalog = value;
        }

        public JAXBElement<ServiceCatalogType> getChanges() {
            return changes;
        }

        public void setChanges(JAXBElement<ServiceCatalogType> value) {
            this.changes = value;
        }

    }

}
