/*
 * Registers DataRequest and its two nested id wrappers; each create method returns a fresh, empty
 * object, and the wrappers must be attached with setSupplierBillIDs or setPayerIdentifiers.
 */
package ru.mirono.xsd.pgu_datarequest;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the ru.mirono.xsd.pgu_datarequest package.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public DataRequest createDataRequest() {
        return new DataRequest();
    }

    public DataRequest.SupplierBillIDs createDataRequestSupplierBillIDs() {
        return new DataRequest.SupplierBillIDs();
    }

    public DataRequest.PayerIdentifiers createDataRequestPayerIdentifiers() {
        return new DataRequest.PayerIdentifiers();
    }

}
