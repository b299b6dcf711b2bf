package ru.mirono.smevunifoservice;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "SmevUnifoService", targetNamespace = "http://mirono.ru/SmevUnifoService/", wsdlLocation = "file:/var/lib/jenkins/jobs/KAN-release-minor/workspace/sources/target/checkout/sources/kan-project/kan-unp-ws-client-jar/src/main/resources/wsdl/old-entities/SmevUnifoService.wsdl")
public class SmevUnifoService_Service
    extends Service
{

    private final static URL SMEVUNIFOSERVICE_WSDL_LOCATION;
    /**
     * A malformed URL is kept here instead of thrown from the static block, so class loading still
     * succeeds.
     */
    private final static WebServiceException SMEVUNIFOSERVICE_EXCEPTION;
    private final static QName SMEVUNIFOSERVICE_QNAME = new QName("http://mirono.ru/SmevUnifoService/", "SmevUnifoService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/var/lib/jenkins/jobs/KAN-release-minor/workspace/sources/target/checkout/sources/kan-project/kan-unp-ws-client-jar/src/main/resources/wsdl/old-entities/SmevUnifoService.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        SMEVUNIFOSERVICE_WSDL_LOCATION = url;
        SMEVUNIFOSERVICE_EXCEPTION = e;
    }

    /**
     * Reads the WSDL from the fixed file location, and rethrows the stored exception if that URL
     * was malformed.
     */
    public SmevUnifoService_Service() {
        super(__getWsdlLocation(), SMEVUNIFOSERVICE_QNAME);
    }

    /**
     * The caller's WSDL location and service name bypass the fixed path and its stored exception.
     */
    public SmevUnifoService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * 
     * @return
     *     returns SmevUnifoService
     */
    @WebEndpoint(name = "SmevUnifoServiceSOAP")
    public SmevUnifoService getSmevUnifoServiceSOAP() {
        // This port name must match the endpoint name in the WSDL, or no port is found.
        return super.getPort(new QName("http://mirono.ru/SmevUnifoService/", "SmevUnifoServiceSOAP"), SmevUnifoService.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SmevUnifoService
     */
    @WebEndpoint(name = "SmevUnifoServiceSOAP")
    public SmevUnifoService getSmevUnifoServiceSOAP(WebServiceFeature... features) {
        // Features not passed here keep their default values on the returned proxy.
        return super.getPort(new QName("http://mirono.ru/SmevUnifoService/", "SmevUnifoServiceSOAP"), SmevUnifoService.class, features);
    }

    private static URL __getWsdlLocation() {
        if (SMEVUNIFOSERVICE_EXCEPTION!= null) {
            throw SMEVUNIFOSERVICE_EXCEPTION;
        }
        return SMEVUNIFOSERVICE_WSDL_LOCATION;
    }

}
