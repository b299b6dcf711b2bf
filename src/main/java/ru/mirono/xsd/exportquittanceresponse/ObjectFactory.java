/*
 * Registers the quittance export response and its nested Quittances and Quittance classes with
 * JAXB; each create method returns a fresh object with all fields null, and callers link the
 * levels through setQuittances and getQuittance.
 */
package ru.mirono.xsd.exportquittanceresponse;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the ru.mirono.xsd.exportquittanceresponse package.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public ExportQuittanceResponse createExportQuittanceResponse() {
        return new ExportQuittanceResponse();
    }

    public ExportQuittanceResponse.Quittances createExportQuittanceResponseQuittances() {
        return new ExportQuittanceResponse.Quittances();
    }

    public ExportQuittanceResponse.Quittances.Quittance createExportQuittanceResponseQuittancesQuittance() {
        return new ExportQuittanceResponse.Quittances.Quittance();
    }

}
