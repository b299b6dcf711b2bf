/*
 * JAXB registry for the service's root elements: one factory method each for the two requests,
 * ImportData and ExportData, and for their two reply types.
 */
package ru.rosrazna.xsd.smevunifoservice;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the ru.rosrazna.xsd.smevunifoservice package (Unifo requests and responses).
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public ImportData createImportData() {
        return new ImportData();
    }

    public ImportDataResponse createImportDataResponse() {
        return new ImportDataResponse();
    }

    public ExportData createExportData() {
        return new ExportData();
    }

    public ExportDataResponse createExportDataResponse() {
        return new ExportDataResponse();
    }

}
