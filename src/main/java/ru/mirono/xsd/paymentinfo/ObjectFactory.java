/*
 * Registers the payment types with JAXB and declares the global PaymentInfo element. The create
 * methods only call constructors; createPaymentInfo is what lets a PaymentInfoType be marshalled
 * or unmarshalled as a document root, since the type has no @XmlRootElement.
 */
package ru.mirono.xsd.paymentinfo;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory of the ru.mirono.xsd.paymentinfo package.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _PaymentInfo_QNAME = new QName("http://mirono.ru/xsd/PaymentInfo", "PaymentInfo");

    public ObjectFactory() {
    }

    public PaymentType createPaymentType() {
        return new PaymentType();
    }

    public PaymentType.AdditionalData createPaymentTypeAdditionalData() {
        return new PaymentType.AdditionalData();
    }

    public PaymentInfoType createPaymentInfoType() {
        return new PaymentInfoType();
    }

    public PaymentIdentificationDataType createPaymentIdentificationDataType() {
        return new PaymentIdentificationDataType();
    }

    public PaymentIdentificationDataType.Bank createPaymentIdentificationDataTypeBank() {
        return new PaymentIdentificationDataType.Bank();
    }

    /**
     * The document that ExportPaymentsResponse carries (base64) in each PaymentData.
     */
    @XmlElementDecl(namespace = "http://mirono.ru/xsd/PaymentInfo", name = "PaymentInfo")
    public JAXBElement<PaymentInfoType> createPaymentInfo(PaymentInfoType value) {
        // A null scope marks the element as global; the given value is wrapped by reference, not
        // copied.
        return new JAXBElement<PaymentInfoType>(_PaymentInfo_QNAME, PaymentInfoType.class, null, value);
    }

}
