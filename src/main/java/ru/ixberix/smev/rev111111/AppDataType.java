package ru.ixberix.smev.rev111111;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import ru.rosrazna.xsd.smevunifoservice.ExportData;
import ru.rosrazna.xsd.smevunifoservice.ExportDataResponse;
import ru.rosrazna.xsd.smevunifoservice.ImportData;
import ru.rosrazna.xsd.smevunifoservice.ImportDataResponse;

/**
 * <p>Java class for AppDataType complex type: the business payload, one of the Unifo requests or
 * responses.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppDataType", propOrder = {
    "importData",
    "importDataResponse",
    "exportData",
    "exportDataResponse"
})
public class AppDataType {

    // All four elements take the Unifo payload namespace, not this type's own. Only one is set in
    // a message; a null field is left out of the marshalled XML.
    @XmlElement(name = "ImportData", namespace = "http://rosrazna.ru/xsd/SmevUnifoService")
    protected ImportData importData;
    @XmlElement(name = "ImportDataResponse", namespace = "http://rosrazna.ru/xsd/SmevUnifoService")
    protected ImportDataResponse importDataResponse;
    @XmlElement(name = "ExportData", namespace = "http://rosrazna.ru/xsd/SmevUnifoService")
    protected ExportData exportData;
    @XmlElement(name = "ExportDataResponse", namespace = "http://rosrazna.ru/xsd/SmevUnifoService")
    protected ExportDataResponse exportDataResponse;

    public ImportData getImportData() {
        return importData;
    }

    public void setImportData(ImportData value) {
        this.importData = value;
    }

    public ImportDataResponse getImportDataResponse() {
        return importDataResponse;
    }

    public void setImportDataResponse(ImportDataResponse value) {
        this.importDataResponse = value;
    }

    public ExportData getExportData() {
        return exportData;
    }

    public void setExportData(ExportData value) {
        this.exportData = value;
    }

    public ExportDataResponse getExportDataResponse() {
        return exportDataResponse;
    }

    public void setExportDataResponse(ExportDataResponse value) {
        this.exportDataResponse = value;
    }

}
