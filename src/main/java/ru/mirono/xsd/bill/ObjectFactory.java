/*
 * Gives JAXB new empty Bill and nested AdditionalData instances; the nested type is anonymous in
 * the schema.
 */
package ru.mirono.xsd.bill;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the ru.mirono.xsd.bill package.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Bill createBill() {
        return new Bill();
    }

    public Bill.AdditionalData createBillAdditionalData() {
        return new Bill.AdditionalData();
    }

}
