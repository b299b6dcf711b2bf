/*
 * Root element ExportData wrapping one DataRequest from another namespace, bound field by field
 * through FIELD access.
 */
package ru.rosrazna.xsd.smevunifoservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import ru.mirono.xsd.pgu_datarequest.DataRequest;

/**
 * Export request (payments or quittances).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "dataRequest"
})
@XmlRootElement(name = "ExportData")
public class ExportData {

    // Qualified with the request's own namespace rather than left unqualified like this package's
    // local elements; required only marks the schema, and a null field is simply left out when
    // marshalling.
    @XmlElement(name = "DataRequest", namespace = "http://mirono.ru/xsd/PGU_DataRequest", required = true)
    protected DataRequest dataRequest;

    public DataRequest getDataRequest() {
        return dataRequest;
    }

    public void setDataRequest(DataRequest value) {
        this.dataRequest = value;
    }

}
