/*
 * Declares the JAX-WS endpoint interface for a single SOAP operation that carries a message header
 * and a data block in both directions. A client proxy built from this interface puts both Holder
 * values into the request wrapper element. After the call, it replaces their contents with the
 * values read from the response wrapper, so callers read results from the same Holder objects they
 * passed in. The request and response share one wrapper element name and class.
 */
package ru.mirono.smevunifoservice;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Holder;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

import ru.ixberix.smev.rev111111.MessageDataType;
import ru.ixberix.smev.rev111111.MessageType;

/**
 * The target namespace and name must match the service and port type in the WSDL, because the
 * service class looks up its port proxy by these names.
 */
@WebService(targetNamespace = "http://mirono.ru/SmevUnifoService/", name = "SmevUnifoService")
@XmlSeeAlso({
    // Each listed ObjectFactory adds its schema's types to the JAXB context used by the proxy.
    // Without them, content of those types could not be bound, because the method signature refers
    // only to the two message types. Types from a schema left off this list would fail to bind at
    // runtime.
    ru.mirono.xsd.doacknowledgmentresponse.ObjectFactory.class,
    ru.mirono.xsd.doacknowledgmentrequest.ObjectFactory.class,
    ru.mirono.xsd.exportquittanceresponse.ObjectFactory.class,
    ru.mirono.xsd.exportincomesresponse.ObjectFactory.class,
    ru.mirono.xsd.exportpaymentsresponse.ObjectFactory.class,
    ru.mirono.xsd.pgu_chargesresponse.ObjectFactory.class,
    ru.mirono.xsd.paymentinfo.ObjectFactory.class,
    ru.mirono.xsd.bill.ObjectFactory.class,
    ru.mirono.xsd.organization.ObjectFactory.class,
    ru.mirono.xsd.common.ObjectFactory.class,
    com.valritix.xsd.catalog.ObjectFactory.class,
    ru.mirono.xsd.exportcatsrvsresponse.ObjectFactory.class,
    ru.mirono.xsd.pgu_importrequest.ObjectFactory.class,
    ru.mirono.xsd.pgu_datarequest.ObjectFactory.class,
    org.w3._2000._09.xmldsig.ObjectFactory.class,
    org.w3._2004._08.xop.include.ObjectFactory.class,
    ru.ixberix.smev.rev111111.ObjectFactory.class,
    ru.mirono.smevunifoservice.ObjectFactory.class,
    ru.mirono.xsd.budgetindex.ObjectFactory.class,
    ru.mirono.xsd.charge.ObjectFactory.class,
    ru.mirono.xsd.errinfo.ObjectFactory.class,
    ru.mirono.xsd.postblock.ObjectFactory.class,
    ru.mirono.xsd.quittance.ObjectFactory.class,
    ru.mirono.xsd.requesttemplate.ObjectFactory.class,
    ru.mirono.xsd.responsetemplate.ObjectFactory.class,
    ru.mirono.xsd.ticket.ObjectFactory.class,
    ru.rosrazna.xsd.smevunifoservice.ObjectFactory.class
})
public interface SmevUnifoService {

    /**
     * Передача сообщения СМЭВ (заголовок и данные передаются в обе стороны)
     */
    @WebMethod(operationName = "UnifoTransferMsg", action = "http://mirono.ru/SmevUnifoService/UnifoTransferMsg")
    @RequestWrapper(localName = "UnifoTransferMsg", targetNamespace = "http://mirono.ru/SmevUnifoService/", className = "ru.mirono.smevunifoservice.UnifoTransferMsg")
    @ResponseWrapper(localName = "UnifoTransferMsg", targetNamespace = "http://mirono.ru/SmevUnifoService/", className = "ru.mirono.smevunifoservice.UnifoTransferMsg")
    public void unifoTransferMsg(
        @WebParam(name = "Message", targetNamespace = "http://smev.ixberix.ru/rev111111", mode = WebParam.Mode.INOUT)
        Holder<MessageType> message,
        @WebParam(name = "MessageData", targetNamespace = "http://smev.ixberix.ru/rev111111", mode = WebParam.Mode.INOUT)
        Holder<MessageDataType> messageData
    );
}
