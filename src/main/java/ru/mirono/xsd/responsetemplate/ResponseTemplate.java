package ru.mirono.xsd.responsetemplate;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import ru.mirono.xsd.exportcatsrvsresponse.ExportCatalogResponse;
import ru.mirono.xsd.exportpaymentsresponse.ExportPaymentsResponse;
import ru.mirono.xsd.exportquittanceresponse.ExportQuittanceResponse;

/**
 * Base type of the export responses; a reply names the concrete one with xsi:type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseTemplate")
@XmlSeeAlso({
    ExportPaymentsResponse.class,
    ExportQuittanceResponse.class,
    ExportCatalogResponse.class
})
public class ResponseTemplate {

}
