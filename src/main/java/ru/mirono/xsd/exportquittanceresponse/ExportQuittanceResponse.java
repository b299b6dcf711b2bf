/*
 * Binds the quittance export response as three nested levels: the response, a Quittances wrapper,
 * and a live list of Quittance entries. Unlike the payment export, the payment side of each entry
 * is bound as a typed PaymentIdentificationDataType, so no second unmarshal is needed. Reading
 * code walks getQuittances, then getQuittance, then each entry's getters.
 */
package ru.mirono.xsd.exportquittanceresponse;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import ru.mirono.xsd.paymentinfo.PaymentIdentificationDataType;
import ru.mirono.xsd.responsetemplate.ResponseTemplate;

/**
 * Export response with quittances: each links a charge (SupplierBillID) with a payment
 * (PaymentIdentificationData) and carries the quittance status code and creation date.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExportQuittanceResponse", propOrder = {
    "quittances"
})
public class ExportQuittanceResponse
    extends ResponseTemplate
{

    // Null when the response carries no Quittances element; an empty wrapper yields an empty list
    // instead.
    @XmlElement(name = "Quittances")
    protected ExportQuittanceResponse.Quittances quittances;

    public ExportQuittanceResponse.Quittances getQuittances() {
        return quittances;
    }

    public void setQuittances(ExportQuittanceResponse.Quittances value) {
        this.quittances = value;
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "quittance"
    })
    public static class Quittances {

        @XmlElement(name = "Quittance")
        protected List<ExportQuittanceResponse.Quittances.Quittance> quittance;

        /**
         * The live list, created on first call.
         */
        public List<ExportQuittanceResponse.Quittances.Quittance> getQuittance() {
            // Created on demand so callers can add entries with getQuittance().add(...); with no
            // setter, this is the only way to fill the list.
            if (quittance == null) {
                quittance = new ArrayList<ExportQuittanceResponse.Quittances.Quittance>();
            }
            return this.quittance;
        }


        // propOrder lists Java field names, not element names: renaming a field without updating
        // this list makes JAXB context creation fail.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "supplierBillID",
            "paymentIdentificationData",
            "status",
            "creationDate"
        })
        public static class Quittance {

            // No element of Quittance is marked required, so after unmarshalling any of the four
            // fields may be null.
            @XmlElement(name = "SupplierBillID")
            protected String supplierBillID;
            @XmlElement(name = "PaymentIdentificationData")
            protected PaymentIdentificationDataType paymentIdentificationData;
            // Status is kept as the raw code string; this class neither checks nor maps its value.
            @XmlElement(name = "Status")
            protected String status;
            // Written and read in xsd:dateTime form; the XMLGregorianCalendar keeps any time zone
            // offset given in the XML.
            @XmlElement(name = "CreationDate")
            @XmlSchemaType(name = "dateTime")
            protected XMLGregorianCalendar creationDate;

            public String getSupplierBillID() {
                return supplierBillID;
            }

            public void setSupplierBillID(String value) {
                this.supplierBillID = value;
            }

            public PaymentIdentificationDataType getPaymentIdentificationData() {
                return paymentIdentificationData;
            }

            public void setPaymentIdentificationData(PaymentIdentificationDataType value) {
                this.paymentIdentificationData = value;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String value) {
                this.status = value;
            }

            public XMLGregorianCalendar getCreationDate() {
                return creationDate;
            }

            public void setCreationDate(XMLGregorianCalendar value) {
                this.creationDate = value;
            }

        }

    }

}
