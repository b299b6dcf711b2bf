/*
 * Adjusts an already-created CXF JAX-WS client proxy at runtime. One method points it at a new
 * endpoint address through its request context. The other replaces its HTTP conduit policy with
 * fresh receive and connect timeouts in milliseconds. The two touch separate settings, so they may
 * be called in either order.
 */
package com.valritix.kan.common.util;

import java.util.Map;

import javax.xml.ws.BindingProvider;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.springframework.stereotype.Component;

@Component
public class CxfUtil {

    public void setEndpointWS(Object cxfWsClient, String endpointURL) {
        // The cast fails with ClassCastException unless the object is a JAX-WS proxy.
        BindingProvider bindingProvider = (BindingProvider) cxfWsClient;
        Map<String, Object> requestContext = bindingProvider.getRequestContext();
        requestContext.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, endpointURL);
    }

    public void setTimeoutsWS(Object cxfWsClient, long receiveTimeoutMillisec, long connectTimeoutMillisec) {
        Client client = ClientProxy.getClient(cxfWsClient);
        HTTPConduit http = (HTTPConduit) client.getConduit();
        // A new policy replaces the conduit's current one, so settings from any earlier policy are
        // dropped.
        HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
        httpClientPolicy.setReceiveTimeout(receiveTimeoutMillisec);
        httpClientPolicy.setConnectionTimeout(connectTimeoutMillisec);
        http.setClient(httpClientPolicy);
    }

}
