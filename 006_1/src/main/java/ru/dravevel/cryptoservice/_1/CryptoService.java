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
                  wsdlLocation = "file:/var/lib/jenkins/jobs/KAN-deploy%20(oracle)/workspace/sources/kan-project/kan-crypto-ws-client-jar/src/main/resources/wsdl/CryptoService.wsdl",
                  targetNamespace = "http://www.bss-s.ru/CryptoService/1.0") 
public class CryptoService extends Service {

    private final static URL WSDL_LOCATION;
    
    private final static WebServiceException EXCEPTION;
    
    private final static QName SERVICE = new QName("http://www.bss-s.ru/CryptoService/1.0", "CryptoService");
    static {
        // A malformed URL is kept as an exception instead of thrown, so loading this class never
        // fails; only the no-argument constructor reports it.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/var/lib/jenkins/jobs/KAN-deploy%20(oracle)/workspace/sources/kan-project/kan-crypto-ws-client-jar/src/main/resources/wsdl/CryptoService.wsdl");
        } catch (MalformedURLException ex) {
       	  e = new WebServiceException(ex);
        }
        WSDL_LOCATION = url;
        EXCEPTION = e;
    }
    
    public CryptoService() {
    	super(__getWsdlLocation(), SERVICE);
    }
    
    private static URL __getWsdlLocation() {
   	  // The stored failure is rethrown on every call, so each no-argument construction fails the
   	  // same way.
   	  if (EXCEPTION != null){
   		throw EXCEPTION;
   	  }
   	  return WSDL_LOCATION;
    }

    /**
     * This path skips the built-in WSDL location and its stored failure; the caller supplies both.
     */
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
        // The namespace and port name must match the port declared in the WSDL.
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

}
