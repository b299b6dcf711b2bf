/*
 * Binds the payment export response: a Payments wrapper holding a list of PaymentInfo entries,
 * each with one PaymentData byte array. JAXB maps byte[] to base64Binary, so the base64 text is
 * decoded to raw bytes on unmarshalling. Turning those bytes into a PaymentInfoType takes a second
 * unmarshal with a context for the paymentinfo package.
 */
package ru.mirono.xsd.exportpaymentsresponse;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import ru.mirono.xsd.responsetemplate.ResponseTemplate;

/**
 * Export response with payments; each PaymentData holds the UTF-8 XML of a PaymentInfoType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExportPaymentsResponse", propOrder = {
    "payments"
})
public class ExportPaymentsResponse
    extends ResponseTemplate
{

    // Null when the response has no Payments element; check it before calling getPaymentInfo on
    // it.
    @XmlElement(name = "Payments")
    protected ExportPaymentsResponse.Payments payments;

    public ExportPaymentsResponse.Payments getPayments() {
        return payments;
    }

    public void setPayments(ExportPaymentsResponse.Payments value) {
        this.payments = value;
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "paymentInfo"
    })
    public static class Payments {

        @XmlElement(name = "PaymentInfo")
        protected List<ExportPaymentsResponse.Payments.PaymentInfo> paymentInfo;

        /**
         * The live list, created on first call.
         */
        public List<ExportPaymentsResponse.Payments.PaymentInfo> getPaymentInfo() {
            // No setter exists for the list; entries are added through the returned list, and an
            // empty or never-created list writes no PaymentInfo elements.
            if (paymentInfo == null) {
                paymentInfo = new ArrayList<ExportPaymentsResponse.Payments.PaymentInfo>();
            }
            return this.paymentInfo;
        }


        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "paymentData"
        })
        public static class PaymentInfo {

            @XmlElement(name = "PaymentData", required = true)
            protected byte[] paymentData;

            public byte[] getPaymentData() {
                return paymentData;
            }

            public void setPaymentData(byte[] value) {
                this.paymentData = value;
            }

        }

    }

}
