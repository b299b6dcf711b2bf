/*
 * Checked exception that the crypto service port declares on createSmevHeaderSecurity; it pairs
 * the fault text with an optional CryptoServiceFault detail that JAX-WS maps to and from the SOAP
 * fault.
 */
package ru.dravevel.cryptoservice._1;

import javax.xml.ws.WebFault;

/**
 * SOAP Fault of the crypto service; its detail is a CryptoServiceFault element.
 */
@WebFault(name = "CryptoServiceFault", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0")
public class FaultMessage extends Exception {

    private static final long serialVersionUID = 1L;

    private CryptoServiceFault faultInfo;

    /**
     * Leaves faultInfo null, so getFaultInfo returns null for exceptions built this way.
     */
    public FaultMessage(String message) {
        super(message);
    }

    public FaultMessage(String message, CryptoServiceFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public FaultMessage(String message, CryptoServiceFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public CryptoServiceFault getFaultInfo() {
        return faultInfo;
    }

}
