/*
 * Builds typed JAX-WS client proxies for one crypto SOAP endpoint, using a WSDL at a fixed file
 * URL. The static initializer parses that URL once at class load. If parsing fails, it stores the
 * failure instead of throwing it, so class loading still succeeds. The no-argument constructor
 * rethrows the stored failure. The two-argument constructor skips the stored URL and takes the
 * caller's WSDL and service name.
 */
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
                  wsdlLocation = "file:/var/lib/jenkins/jobs/KAN-release-minor/workspace/sources/target/checkout/sources/kan-project/kan-crypto-ws-client-jar/src/main/resources/wsdl/CryptoService.wsdl",
                  targetNamespace = "http://www.bss-s.ru/CryptoService/1.0")
public class CryptoService extends Service {

    private final static URL CRYPTOSERVICE_WSDL_LOCATION;
    private final static WebServiceException CRYPTOSERVICE_EXCEPTION;
    private final static QName CRYPTOSERVICE_QNAME = new QName("http://www.bss-s.ru/CryptoService/1.0", "CryptoService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            // A malformed URL is caught and wrapped here rather than thrown, so the error appears
            // only when the default constructor runs.
            url = new URL("file:/var/lib/jenkins/jobs/KAN-release-minor/workspace/sources/target/checkout/sources/kan-project/kan-crypto-ws-client-jar/src/main/resources/wsdl/CryptoService.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        CRYPTOSERVICE_WSDL_LOCATION = url;
        CRYPTOSERVICE_EXCEPTION = e;
    }

    public CryptoService() {
        // __getWsdlLocation runs before the base Service is built, so a bad stored URL stops
        // construction with the saved exception.
        super(__getWsdlLocation(), CRYPTOSERVICE_QNAME);
    }

    public CryptoService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     *
     * @return
     *     returns CryptoServicePortType
     */
    @WebEndpoint(name = "CryptoServicePort")
    public CryptoServicePortType getCryptoServicePort() {
        // The port QName has to match a port declared in the WSDL; otherwise getPort throws a
        // WebServiceException.
        return super.getPort(new QName("http://www.bss-s.ru/CryptoService/1.0", "CryptoServicePort"), CryptoServicePortType.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CryptoServicePortType
     */
    @WebEndpoint(name = "CryptoServicePort")
    public CryptoServicePortType getCryptoServicePort(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.bss-s.ru/CryptoService/1.0", "CryptoServicePort"), CryptoServicePortType.class, features);
    }

    private static URL __getWsdlLocation() {
        if (CRYPTOSERVICE_EXCEPTION!= null) {
            throw CRYPTOSERVICE_EXCEPTION;
        }
        return CRYPTOSERVICE_WSDL_LOCATION;
    }

}
