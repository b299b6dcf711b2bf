/*
 * Creates the JAX-WS client service object that hands out proxies for the SOAP port. A static
 * initializer parses the built-in WSDL URL once. If parsing fails, the error is stored instead of
 * thrown, so the class still loads and the failure appears only when the no-argument constructor
 * asks for the location. The two-argument constructor skips the stored location, so callers can
 * supply their own WSDL and service name. Both port getters return proxies typed by the endpoint
 * interface.
 */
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
                  wsdlLocation = "file:/var/lib/jenkins/jobs/KAN-release-minor/workspace/sources/target/checkout/sources/kan-project/kan-unp-ws-client-jar/src/main/resources/wsdl/SmevUnifoService.wsdl",
                  targetNamespace = "http://mirono.ru/SmevUnifoService/") 
public class SmevUnifoService_Service extends Service {

    /**
     * After class initialization exactly one of this field and the exception below is non-null:
     * the URL on success, null on a parse failure.
     */
    private final static URL SMEVUNIFOSERVICE_WSDL_LOCATION;
    private final static WebServiceException SMEVUNIFOSERVICE_EXCEPTION;

    /**
     * Service name passed by the no-argument constructor; it must match the service element in the
     * WSDL.
     */
    private final static QName SMEVUNIFOSERVICE_QNAME = new QName("http://mirono.ru/SmevUnifoService/", "SmevUnifoService");
    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/var/lib/jenkins/jobs/KAN-release-minor/workspace/sources/target/checkout/sources/kan-project/kan-unp-ws-client-jar/src/main/resources/wsdl/SmevUnifoService.wsdl");
        } catch (MalformedURLException ex) {
            // The exception is kept rather than thrown, so a bad default location does not break
            // class loading.
            e = new WebServiceException(ex);
        }
        SMEVUNIFOSERVICE_WSDL_LOCATION = url;
        SMEVUNIFOSERVICE_EXCEPTION = e;
    }

    /**
     * Throws the stored exception if the default URL did not parse.
     */
    public SmevUnifoService_Service() {
        super(__getWsdlLocation(), SMEVUNIFOSERVICE_QNAME);
    }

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
        // Looks up the port by a fixed name, which must exist in the loaded WSDL.
        return super.getPort(new QName("http://mirono.ru/SmevUnifoService/", "SmevUnifoServiceSOAP"), SmevUnifoService.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SmevUnifoService
     */
    @WebEndpoint(name = "SmevUnifoServiceSOAP")
    public SmevUnifoService getSmevUnifoServiceSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://mirono.ru/SmevUnifoService/", "SmevUnifoServiceSOAP"), SmevUnifoService.class, features);
    }

    // ошибка разбора адреса WSDL выбрасывается при создании сервиса по умолчанию
    private static URL __getWsdlLocation() {
        // A non-null exception means the URL field is null, so throwing here keeps a null location
        // from reaching the Service constructor.
        if (SMEVUNIFOSERVICE_EXCEPTION != null) {
            throw SMEVUNIFOSERVICE_EXCEPTION;
        }
        return SMEVUNIFOSERVICE_WSDL_LOCATION;
    }

}
