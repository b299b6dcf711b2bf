/*
 * Binds the root DataRequest element sent to ask for an export. The kind attribute and the
 * required PostBlock come first; the date window and the two wrapped id lists are optional and are
 * omitted from the XML while null. Because the class has @XmlRootElement, a filled instance can go
 * straight to a Marshaller without a JAXBElement wrapper.
 */
package ru.mirono.xsd.pgu_datarequest;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import ru.mirono.xsd.postblock.PostBlock;

/**
 * Export request. kind is PAYMENT or QUITTANCE; the optional date window and the optional lists
 * of bill ids or payer ids narrow it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "postBlock",
    "startDate",
    "endDate",
    "supplierBillIDs",
    "payerIdentifiers"
})
@XmlRootElement(name = "DataRequest")
public class DataRequest {

    @XmlElement(name = "PostBlock", required = true)
    protected PostBlock postBlock;
    // StartDate and EndDate are independent: either, both or neither may be set, and this class
    // does not check that StartDate precedes EndDate.
    @XmlElement(name = "StartDate")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startDate;
    @XmlElement(name = "EndDate")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endDate;
    // Leaving the wrapper null omits SupplierBillIDs entirely; creating it but adding no ids
    // writes an empty SupplierBillIDs element instead.
    @XmlElement(name = "SupplierBillIDs")
    protected DataRequest.SupplierBillIDs supplierBillIDs;
    @XmlElement(name = "PayerIdentifiers")
    protected DataRequest.PayerIdentifiers payerIdentifiers;
    // An attribute of DataRequest, not a child element; the string is written as given and is not
    // checked against any allowed set here.
    @XmlAttribute(name = "kind", required = true)
    protected String kind;

    public PostBlock getPostBlock() {
        return postBlock;
    }

    public void setPostBlock(PostBlock value) {
        this.postBlock = value;
    }

    public XMLGregorianCalendar getStartDate() {
        return startDate;
    }

    public void setStartDate(XMLGregorianCalendar value) {
        this.startDate = value;
    }

    public XMLGregorianCalendar getEndDate() {
        return endDate;
    }

    public void setEndDate(XMLGregorianCalendar value) {
        this.endDate = value;
    }

    public DataRequest.SupplierBillIDs getSupplierBillIDs() {
        return supplierBillIDs;
    }

    public void setSupplierBillIDs(DataRequest.SupplierBillIDs value) {
        this.supplierBillIDs = value;
    }

    public DataRequest.PayerIdentifiers getPayerIdentifiers() {
        return payerIdentifiers;
    }

    public void setPayerIdentifiers(DataRequest.PayerIdentifiers value) {
        this.payerIdentifiers = value;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String value) {
        this.kind = value;
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "supplierBillID"
    })
    public static class SupplierBillIDs {

        // Each id becomes one SupplierBillID element in list order; for example, two ids give two
        // sibling SupplierBillID elements inside the wrapper.
        @XmlElement(name = "SupplierBillID", required = true)
        protected List<String> supplierBillID;

        /**
         * The live list, created on first call.
         */
        public List<String> getSupplierBillID() {
            // Created lazily so callers fill it with getSupplierBillID().add(...); no setter
            // replaces it.
            if (supplierBillID == null) {
                supplierBillID = new ArrayList<String>();
            }
            return this.supplierBillID;
        }

    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "payerIdentifier"
    })
    public static class PayerIdentifiers {

        @XmlElement(name = "PayerIdentifier", required = true)
        protected List<String> payerIdentifier;

        /**
         * The live list, created on first call.
         */
        public List<String> getPayerIdentifier() {
            // Works like getSupplierBillID: the list is made on the first call and filled through
            // the returned reference.
            if (payerIdentifier == null) {
                payerIdentifier = new ArrayList<String>();
            }
            return this.payerIdentifier;
        }

    }

}
