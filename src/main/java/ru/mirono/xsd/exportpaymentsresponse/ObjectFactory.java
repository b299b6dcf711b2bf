/*
 * Registers the export-payments response and its two nested classes with JAXB; each create method
 * returns a new, empty instance, and the nested Payments and PaymentInfo objects must be created
 * separately and attached through setPayments and getPaymentInfo.
 */
package ru.mirono.xsd.exportpaymentsresponse;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the ru.mirono.xsd.exportpaymentsresponse package.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public ExportPaymentsResponse createExportPaymentsResponse() {
        return new ExportPaymentsResponse();
    }

    public ExportPaymentsResponse.Payments createExportPaymentsResponsePayments() {
        return new ExportPaymentsResponse.Payments();
    }

    public ExportPaymentsResponse.Payments.PaymentInfo createExportPaymentsResponsePaymentsPaymentInfo() {
        return new ExportPaymentsResponse.Payments.PaymentInfo();
    }

}
