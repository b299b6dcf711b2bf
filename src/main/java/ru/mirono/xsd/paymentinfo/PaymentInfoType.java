/*
 * Extends PaymentType with the identification data; JAXB writes the inherited PaymentType elements
 * first, so PaymentIdentificationData comes after AdditionalData, since propOrder here names only
 * the one new field.
 */
package ru.mirono.xsd.paymentinfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A payment with the data that identifies it in the registry (bank BIK plus system identifier).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentInfoType", propOrder = {
    "paymentIdentificationData"
})
public class PaymentInfoType
    extends PaymentType
{

    // Reach the BIK through getPaymentIdentificationData().getBank().getBIK(), checking each step
    // for null.
    @XmlElement(name = "PaymentIdentificationData", required = true)
    protected PaymentIdentificationDataType paymentIdentificationData;

    public PaymentIdentificationDataType getPaymentIdentificationData() {
        return paymentIdentificationData;
    }

    public void setPaymentIdentificationData(PaymentIdentificationDataType value) {
        this.paymentIdentificationData = value;
    }

}
