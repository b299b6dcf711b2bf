/*
 * Root element ImportData wrapping one ImportRequest from another namespace, bound field by field
 * through FIELD access.
 */
package ru.rosrazna.xsd.smevunifoservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import ru.mirono.xsd.pgu_importrequest.ImportRequest;

/**
 * Import request (catalog or charge).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "importRequest"
})
@XmlRootElement(name = "ImportData")
public class ImportData {

    // Qualified with the import request's own namespace rather than left unqualified like this
    // package's local elements; required only marks the schema, and a null field is simply left
    // out when marshalling.
    @XmlElement(name = "ImportRequest", namespace = "http://mirono.ru/xsd/PGU_ImportRequest", required = true)
    protected ImportRequest importRequest;

    public ImportRequest getImportRequest() {
        return importRequest;
    }

    public void setImportRequest(ImportRequest value) {
        this.importRequest = value;
    }

}
