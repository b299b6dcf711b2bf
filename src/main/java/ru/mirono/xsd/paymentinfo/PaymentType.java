/*
 * Binds a payment record as thirteen single elements in the fixed propOrder, followed by a
 * repeated list of name/value pairs. Most fields are strings passed through as written; only
 * Amount is numeric and only PaymentDate is a parsed date. PaymentInfoType extends this type, and
 * the @XmlSeeAlso lets a context built from PaymentType also know that subclass.
 */
package ru.mirono.xsd.paymentinfo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * A payment as the registry reports it. Amount is in hundredths (kopecks); PnmStatus is the
 * code of the payment's PNM status; AdditionalData carries Srv_Code and free parameters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentType", propOrder = {
    "supplierBillId",
    "narrative",
    "amount",
    "paymentDate",
    "paymentStatus",
    "paymentPurpose",
    "pnmStatusCode",
    "taxPeriod",
    "taxDocNumber",
    "taxDocDate",
    "payerIdentifier",
    "payeeInn",
    "payeeKpp",
    "additionalData"
})
@XmlSeeAlso({
    PaymentInfoType.class
})
public class PaymentType {

    // Optional: null when the SupplierBillID element is absent.
    @XmlElement(name = "SupplierBillID")
    protected String supplierBillId;
    @XmlElement(name = "Narrative")
    protected String narrative;
    // A primitive long, so it is never null: a missing Amount reads as 0, and the element is
    // always written on marshalling. For example 12345 stands for 123.45.
    @XmlElement(name = "Amount")
    protected long amount;
    // The only field of this class marked required; it is written in xsd:dateTime form, and a null
    // value is omitted rather than rejected.
    @XmlElement(name = "PaymentDate", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar paymentDate;
    @XmlElement(name = "PaymentStatus")
    protected String paymentStatus;
    @XmlElement(name = "PaymentPurpose")
    protected String paymentPurpose;
    // The Java name differs from the element name PnmStatus; propOrder uses the Java name, so
    // renaming this field means updating propOrder too.
    @XmlElement(name = "PnmStatus")
    protected String pnmStatusCode;
    @XmlElement(name = "TaxPeriod")
    protected String taxPeriod;
    @XmlElement(name = "TaxDocNumber")
    protected String taxDocNumber;
    // Kept as a string, not a date: the text passes through unparsed, so whatever format the
    // sender used is preserved.
    @XmlElement(name = "TaxDocDate")
    protected String taxDocDate;
    @XmlElement(name = "PayerIdentifier")
    protected String payerIdentifier;
    @XmlElement(name = "PayeeINN")
    protected String payeeInn;
    @XmlElement(name = "PayeeKPP")
    protected String payeeKpp;
    // Repeated AdditionalData elements map to this list in document order; there is no setter.
    @XmlElement(name = "AdditionalData")
    protected List<PaymentType.AdditionalData> additionalData;

    public String getSupplierBillId() {
        return supplierBillId;
    }

    public void setSupplierBillId(String value) {
        this.supplierBillId = value;
    }

    public String getNarrative() {
        return narrative;
    }

    public void setNarrative(String value) {
        this.narrative = value;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long value) {
        this.amount = value;
    }

    public XMLGregorianCalendar getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(XMLGregorianCalendar value) {
        this.paymentDate = value;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String value) {
        this.paymentStatus = value;
    }

    public String getPaymentPurpose() {
        return paymentPurpose;
    }

    public void setPaymentPurpose(String value) {
        this.paymentPurpose = value;
    }

    public String getPnmStatusCode() {
        return pnmStatusCode;
    }

    public void setPnmStatusCode(String value) {
        this.pnmStatusCode = value;
    }

    public String getTaxPeriod() {
        return taxPeriod;
    }

    public void setTaxPeriod(String value) {
        this.taxPeriod = value;
    }

    public String getTaxDocNumber() {
        return taxDocNumber;
    }

    public void setTaxDocNumber(String value) {
        this.taxDocNumber = value;
    }

    public String getTaxDocDate() {
        return taxDocDate;
    }

    public void setTaxDocDate(String value) {
        this.taxDocDate = value;
    }

    public String getPayerIdentifier() {
        return payerIdentifier;
    }

    public void setPayerIdentifier(String value) {
        this.payerIdentifier = value;
    }

    public String getPayeeInn() {
        return payeeInn;
    }

    public void setPayeeInn(String value) {
        this.payeeInn = value;
    }

    public String getPayeeKpp() {
        return payeeKpp;
    }

    public void setPayeeKpp(String value) {
        this.payeeKpp = value;
    }

    /**
     * The live list, created on first call.
     */
    public List<PaymentType.AdditionalData> getAdditionalData() {
        // Created on demand so callers can add pairs with getAdditionalData().add(...); an empty
        // list writes no AdditionalData elements. Duplicate names are kept as separate entries.
        if (additionalData == null) {
            additionalData = new ArrayList<PaymentType.AdditionalData>();
        }
        return this.additionalData;
    }


    // Name and Value are both child elements marked required; finding a value by name means
    // scanning the list.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "name",
        "value"
    })
    public static class AdditionalData {

        @XmlElement(name = "Name", required = true)
        protected String name;
        @XmlElement(name = "Value", required = true)
        protected String value;

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

}
