/*
 * Binds the pair that identifies a payment: a Bank wrapper holding the BIK, then the system
 * identifier string, written in that order. PaymentInfoType and each quittance entry of the
 * quittance export hold this type.
 */
package ru.mirono.xsd.paymentinfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Bank (BIK) and the bank's system identifier of the payment.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentIdentificationDataType", propOrder = {
    "bank",
    "systemIdentifier"
})
public class PaymentIdentificationDataType {

    // Marked required, but JAXB does not enforce that when marshalling without schema validation;
    // a null Bank is simply left out.
    @XmlElement(name = "Bank", required = true)
    protected PaymentIdentificationDataType.Bank bank;
    @XmlElement(name = "SystemIdentifier", required = true)
    protected String systemIdentifier;

    public PaymentIdentificationDataType.Bank getBank() {
        return bank;
    }

    public void setBank(PaymentIdentificationDataType.Bank value) {
        this.bank = value;
    }

    public String getSystemIdentifier() {
        return systemIdentifier;
    }

    public void setSystemIdentifier(String value) {
        this.systemIdentifier = value;
    }


    // The BIK sits one level down inside a Bank element, so read it as getBank().getBIK() after
    // checking getBank() for null.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "bik"
    })
    public static class Bank {

        @XmlElement(name = "BIK", required = true)
        protected String bik;

        public String getBIK() {
            return bik;
        }

        public void setBIK(String value) {
            this.bik = value;
        }

    }

}
