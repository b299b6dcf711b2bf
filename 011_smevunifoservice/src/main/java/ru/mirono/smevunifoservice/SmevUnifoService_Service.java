package ru.mirono.smevunifoservice;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "SmevUnifoService", 
                  wsdlLocation = "file:/var/lib/jenkins/jobs/KAN-deploy%20(oracle)/workspace/sources/kan-project/kan-unp-ws-client-jar/src/main/resources/wsdl/SmevUnifoService.wsdl", 
                  targetNamespace = "http://mirono.ru/SmevUnifoService/") 
public class SmevUnifoService_Service extends Service {

    private final static URL SMEVUNIFOSERVICE_WSDL_LOCATION;
    private final static WebServiceException SMEVUNIFOSERVICE_EXCEPTION;

    private final static QName SMEVUNIFOSERVICE_QNAME = new QName("http://mirono.ru/SmevUnifoService/", "SmevUnifoService");
    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/var/lib/jenkins/jobs/KAN-deploy%20(oracle)/workspace/sources/kan-project/kan-unp-ws-client-jar/src/main/resources/wsdl/SmevUnifoService.wsdl");
        } catch (MalformedURLException ex) {
            // kept until the default constructor is used
            e = new WebServiceException(ex);
        }
        SMEVUNIFOSERVICE_WSDL_LOCATION = url;
        SMEVUNIFOSERVICE_EXCEPTION = e;
    }

    public SmevUnifoService_Service() {
        // The WSDL is read from the fixed file URL, so it must exist on the running host.
        super(__getWsdlLocation(), SMEVUNIFOSERVICE_QNAME);
    }

    /**
     * Use this to supply a reachable WSDL and service name instead of the fixed file location.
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
        // This name must match a port in the WSDL's service, or getPort fails.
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
        return super.getPort(new QName("http://mirono.ru/SmevUnifoService/", "SmevUnifoServiceSOAP"), SmevUnifoService.class, features);
    }

    /**
     * Rethrows the same stored exception instance on every call; returns null never, since url is
     * set whenever no exception was stored.
     */
    private static URL __getWsdlLocation() {
        if (SMEVUNIFOSERVICE_EXCEPTION != null) {
            throw SMEVUNIFOSERVICE_EXCEPTION;
        }
        return SMEVUNIFOSERVICE_WSDL_LOCATION;
    }

}
