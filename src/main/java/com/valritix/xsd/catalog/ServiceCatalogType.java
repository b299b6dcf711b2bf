/*
 * Binds the ServiceCatalogType schema type. Its single optional RevisionDate element is read and
 * written through the field.
 */
package com.valritix.xsd.catalog;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for ServiceCatalogType complex type: the provider's service catalog.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceCatalogType", propOrder = {
    "revisionDate"
})
public class ServiceCatalogType {

    // Field access binds the field directly. The element is not required, so the field stays null
    // when RevisionDate is absent.
    @XmlElement(name = "RevisionDate")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar revisionDate;

    public XMLGregorianCalendar getRevisionDate() {
        return revisionDate;
    }

    public void setRevisionDate(XMLGregorianCalendar value) {
        this.revisionDate = value;
    }

}
