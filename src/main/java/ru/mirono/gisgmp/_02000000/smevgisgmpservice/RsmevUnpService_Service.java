/*
 * Builds JAX-WS client proxies for the RsmevUnpService port. The default WSDL URL is parsed once
 * in a static initializer, and a parse failure is stored rather than thrown. Loading the class
 * therefore never fails; the error only surfaces when the no-argument constructor asks for the
 * default location. Callers that pass their own WSDL URL and service name never take that path.
 * Each port getter asks the base Service for a proxy bound to the SOAP port name.
 */
package ru.mirono.gisgmp._02000000.smevgisgmpservice;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "RsmevUnpService", 
                  wsdlLocation = "file:/var/lib/jenkins/jobs/KAN-release-minor/workspace/sources/target/checkout/sources/kan-project/kan-unp-ws-client-jar/src/main/resources/wsdl/RsmevUnpService.wsdl",
                  targetNamespace = "http://mirono.ru/gisgmp/02000000/SmevGISGMPService/") 
public class RsmevUnpService_Service extends Service {

    private final static URL RSMEVUNPSERVICE_WSDL_LOCATION;
    private final static WebServiceException RSMEVUNPSERVICE_EXCEPTION;
    /**
     * Must match the service name in the WSDL, or the base Service cannot find the service
     * definition.
     */
    private final static QName RSMEVUNPSERVICE_QNAME = new QName("http://mirono.ru/gisgmp/02000000/SmevGISGMPService/", "RsmevUnpService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            // A malformed value throws here, and the catch turns it into a WebServiceException so
            // the static initializer does not fail with an ExceptionInInitializerError.
            url = new URL("file:/var/lib/jenkins/jobs/KAN-release-minor/workspace/sources/target/checkout/sources/kan-project/kan-unp-ws-client-jar/src/main/resources/wsdl/RsmevUnpService.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        // After this point exactly one of the two fields is non-null.
        RSMEVUNPSERVICE_WSDL_LOCATION = url;
        RSMEVUNPSERVICE_EXCEPTION = e;
    }

    public RsmevUnpService_Service() {
        // The default location is resolved during construction, so a stored parse failure is
        // thrown from this constructor.
        super(__getWsdlLocation(), RSMEVUNPSERVICE_QNAME);
    }

    public RsmevUnpService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     *
     * @return
     *     returns RsmevUnpService
     */
    @WebEndpoint(name = "RsmevUnpServiceSOAP")
    public RsmevUnpService getRsmevUnpServiceSOAP() {
        // The port QName must match the port name in the WSDL, and the returned proxy implements
        // RsmevUnpService.
        return super.getPort(new QName("http://mirono.ru/gisgmp/02000000/SmevGISGMPService/", "RsmevUnpServiceSOAP"), RsmevUnpService.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns RsmevUnpService
     */
    @WebEndpoint(name = "RsmevUnpServiceSOAP")
    public RsmevUnpService getRsmevUnpServiceSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://mirono.ru/gisgmp/02000000/SmevGISGMPService/", "RsmevUnpServiceSOAP"), RsmevUnpService.class, features);
    }

    // Rethrows the failure recorded while building the default WSDL location
    private static URL __getWsdlLocation() {
        if (RSMEVUNPSERVICE_EXCEPTION != null) {
            throw RSMEVUNPSERVICE_EXCEPTION;
        }
        return RSMEVUNPSERVICE_WSDL_LOCATION;
    }

}
