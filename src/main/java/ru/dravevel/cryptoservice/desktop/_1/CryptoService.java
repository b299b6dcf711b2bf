/*
 * A JAX-WS client factory for the remote crypto service. A static block builds the WSDL location
 * once, when the class loads, and stores either the URL or the exception from parsing it. The
 * no-argument constructor then uses the stored location with the fixed service QName. The two port
 * getters return ICryptoMethods proxies bound to the single endpoint name. A malformed location
 * does not stop the class from loading; the stored failure only shows up when the no-argument
 * constructor runs.
 */
package ru.dravevel.cryptoservice.desktop._1;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "CryptoService", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", wsdlLocation = "file:/var/lib/jenkins/jobs/KAN-release-minor/workspace/sources/target/checkout/sources/kan-project/kan-crypto-bss-de-ws-client-jar/src/main/resources/wsdl/CryptoServiceDE.wsdl")
public class CryptoService
        extends Service
{

    /**
     * Stays null if the URL failed to parse; after the static block, exactly one of this field and
     * CRYPTOSERVICE_EXCEPTION is non-null.
     */
    private final static URL CRYPTOSERVICE_WSDL_LOCATION;
    private final static WebServiceException CRYPTOSERVICE_EXCEPTION;
    private final static QName CRYPTOSERVICE_QNAME = new QName("http://www.bss-s.ru/CryptoService/desktop/1.1", "CryptoService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/var/lib/jenkins/jobs/KAN-release-minor/workspace/sources/target/checkout/sources/kan-project/kan-crypto-bss-de-ws-client-jar/src/main/resources/wsdl/CryptoServiceDE.wsdl");
        } catch (MalformedURLException ex) {
            // The parse failure is wrapped and stored rather than thrown, so class initialisation
            // still succeeds and the two-argument constructor stays usable.
            e = new WebServiceException(ex);
        }
        // Both finals are assigned after the try, so each static final gets exactly one assignment
        // on every path.
        CRYPTOSERVICE_WSDL_LOCATION = url;
        CRYPTOSERVICE_EXCEPTION = e;
    }

    public CryptoService() {
        super(__getWsdlLocation(), CRYPTOSERVICE_QNAME);
    }

    /**
     * Callers can supply their own WSDL location and service name, which bypasses the stored
     * location and its stored exception.
     */
    public CryptoService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     *
     * @return
     *     returns ICryptoMethods
     */
    @WebEndpoint(name = "BasicHttpBinding_ICryptoMethods")
    public ICryptoMethods getBasicHttpBindingICryptoMethods() {
        // The port QName must name an endpoint in the WSDL loaded by the constructor; getPort
        // throws WebServiceException if it does not.
        return super.getPort(new QName("http://www.bss-s.ru/CryptoService/desktop/1.1", "BasicHttpBinding_ICryptoMethods"), ICryptoMethods.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ICryptoMethods
     */
    @WebEndpoint(name = "BasicHttpBinding_ICryptoMethods")
    public ICryptoMethods getBasicHttpBindingICryptoMethods(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.bss-s.ru/CryptoService/desktop/1.1", "BasicHttpBinding_ICryptoMethods"), ICryptoMethods.class, features);
    }

    private static URL __getWsdlLocation() {
        // The same stored exception instance is thrown on every call, so after a bad URL each
        // no-argument construction fails in the same way.
        if (CRYPTOSERVICE_EXCEPTION!= null) {
            throw CRYPTOSERVICE_EXCEPTION;
        }
        return CRYPTOSERVICE_WSDL_LOCATION;
    }

}
