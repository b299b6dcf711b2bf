/*
 * Base bill fields shared by charge messages: identifier, date, purpose, total and named extras.
 * ChargeType extends it, and @XmlSeeAlso makes JAXB bind that subclass together with Bill, so a
 * ChargeType can stand where a Bill is declared. Base fields are marshalled in propOrder before
 * any subclass fields.
 */
package ru.mirono.xsd.bill;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import ru.mirono.xsd.charge.ChargeType;

/**
 * Base bill data. TotalAmount (hundredths) is the only primitive, so an empty bill marshals as
 * {@code <TotalAmount>0</TotalAmount>} alone.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Bill", propOrder = {
    "billId",
    "billDate",
    "billFor",
    "totalAmount",
    "additionalData"
})
@XmlSeeAlso({
    ChargeType.class
})
public class Bill {

    // Like the other reference fields here, this is optional: a null value leaves SupplierBillID
    // out.
    @XmlElement(name = "SupplierBillID")
    protected String billId;
    @XmlElement(name = "BillDate")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar billDate;
    @XmlElement(name = "BillFor")
    protected String billFor;
    // A primitive long defaults to 0 and is never omitted, so an unset total still marshals. The
    // value is in hundredths; for example, 150050 means 1500.50.
    @XmlElement(name = "TotalAmount")
    protected long totalAmount;
    // Stays null until the first getAdditionalData call. A null or empty list marshals no
    // AdditionalData elements.
    @XmlElement(name = "AdditionalData")
    protected List<Bill.AdditionalData> additionalData;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String value) {
        this.billId = value;
    }

    public XMLGregorianCalendar getBillDate() {
        return billDate;
    }

    public void setBillDate(XMLGregorianCalendar value) {
        this.billDate = value;
    }

    public String getBillFor() {
        return billFor;
    }

    public void setBillFor(String value) {
        this.billFor = value;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long value) {
        this.totalAmount = value;
    }

    /**
     * The live list, created on first call.
     */
    public List<Bill.AdditionalData> getAdditionalData() {
        // The list is created here because there is no setter. Adding to the returned list is the
        // only way to fill it.
        if (additionalData == null) {
            additionalData = new ArrayList<Bill.AdditionalData>();
        }
        return this.additionalData;
    }


    /**
     * A named extra value of the bill (for example Srv_Code, the service code).
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "name",
        "value"
    })
    public static class AdditionalData {

        // Each entry marshals as Name, then Value, inside one AdditionalData element.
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
