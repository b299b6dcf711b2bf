package ru.dravevel.cryptoservice._1;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "CryptoService",
                  wsdlLocation = "file:/var/lib/jenkins/jobs/KAN-release-major/workspace/sources/target/checkout/sources/kan-project/kan-crypto-ws-client-jar/src/main/resources/wsdl/CryptoService.wsdl",
                  targetNamespace = "http://www.bss-s.ru/CryptoService/1.0")
public class CryptoService
    extends Service {

    private final static URL CRYPTOSERVICE_WSDL_LOCATION;
    private final static WebServiceException CRYPTOSERVICE_EXCEPTION;
    private final static QName CRYPTOSERVICE_QNAME = new QName("http://www.bss-s.ru/CryptoService/1.0", "CryptoService");

    static {
        URL url = null;
        WebServiceException e = null;
        // A malformed URL is kept here rather than thrown, so loading this class never fails on
        // it; the error reaches only callers of the no-argument constructor.
        try {
            url = new URL("file:/var/lib/jenkins/jobs/KAN-release-major/workspace/sources/target/checkout/sources/kan-project/kan-crypto-ws-client-jar/src/main/resources/wsdl/CryptoService.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        CRYPTOSERVICE_WSDL_LOCATION = url;
        CRYPTOSERVICE_EXCEPTION = e;
    }

    public CryptoService() {
        super(__getWsdlLocation(), CRYPTOSERVICE_QNAME);
    }

    /**
     * Uses the given WSDL location and service name, so the fixed location and its stored error
     * are never consulted.
     */
    public CryptoService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    @WebEndpoint(name = "CryptoServicePort")
    public CryptoServicePortType getCryptoServicePort() {
        // The port is looked up by this exact namespace and local name.
        return super.getPort(new QName("http://www.bss-s.ru/CryptoService/1.0", "CryptoServicePort"), CryptoServicePortType.class);
    }

    @WebEndpoint(name = "CryptoServicePort")
    public CryptoServicePortType getCryptoServicePort(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.bss-s.ru/CryptoService/1.0", "CryptoServicePort"), CryptoServicePortType.class, features);
    }

    private static URL __getWsdlLocation() {
        if (CRYPTOSERVICE_EXCEPTION != null) {
            // The same stored exception instance is rethrown on every call.
            throw CRYPTOSERVICE_EXCEPTION;
        }
        return CRYPTOSERVICE_WSDL_LOCATION;
    }

}
