/*
 * Extends the base bill with the payment details of a charge: status code, payer, budget
 * classification code, payment and tax attributes, and payee identifiers. The eleven added fields
 * are all optional strings, and nothing here checks their format. JAXB marshals the inherited Bill
 * elements first, then these fields in propOrder.
 */
package ru.mirono.xsd.charge;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import ru.mirono.xsd.bill.Bill;

/**
 * A charge sent to the registry. changeStatus is the charge status code: 1 new, 2 changed,
 * 3 cancelled (a cancel is the same import with status 3).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChargeType", propOrder = {
    "changeStatus",
    "payerIdentifier",
    "kbk",
    "paymentStatus",
    "paymentPurpose",
    "paymentType",
    "taxPeriod",
    "taxDocNumber",
    "taxDocDate",
    "payeeInn",
    "payeeKpp"
})
public class ChargeType
    extends Bill
{

    // This is a string, not a number, so it marshals exactly as set; for example, "1" writes
    // <ChangeStatus>1</ChangeStatus>.
    @XmlElement(name = "ChangeStatus")
    protected String changeStatus;
    @XmlElement(name = "PayerIdentifier")
    protected String payerIdentifier;
    // Field kbk maps to the upper-case element KBK.
    @XmlElement(name = "KBK")
    protected String kbk;
    @XmlElement(name = "PaymentStatus")
    protected String paymentStatus;
    @XmlElement(name = "PaymentPurpose")
    protected String paymentPurpose;
    @XmlElement(name = "PaymentType")
    protected String paymentType;
    @XmlElement(name = "TaxPeriod")
    protected String taxPeriod;
    @XmlElement(name = "TaxDocNumber")
    protected String taxDocNumber;
    // Unlike BillDate, this date is a plain string rather than a calendar, so its text is written
    // exactly as given, with no date format check.
    @XmlElement(name = "TaxDocDate")
    protected String taxDocDate;
    // The element names PayeeINN and PayeeKPP differ in case from the field names, so search the
    // XML by element name.
    @XmlElement(name = "PayeeINN")
    protected String payeeInn;
    @XmlElement(name = "PayeeKPP")
    protected String payeeKpp;

    public String getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(String value) {
        this.changeStatus = value;
    }

    public String getPayerIdentifier() {
        return payerIdentifier;
    }

    public void setPayerIdentifier(String value) {
        this.payerIdentifier = value;
    }

    public String getKbk() {
        return kbk;
    }

    public void setKbk(String value) {
        this.kbk = value;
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

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String value) {
        this.paymentType = value;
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

}
