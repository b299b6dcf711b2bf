/*
 * Declares the client-side contract for one SOAP operation that carries a message header and its
 * message data in both directions in a single call. Both parameters are INOUT holders. The caller
 * fills them with the request, and when the call returns the JAX-WS runtime has replaced their
 * contents with the response, so a caller that still needs the request must keep its own reference
 * to it. RsmevUnpService_Service returns proxies that implement this interface.
 */
package ru.mirono.gisgmp._02000000.smevgisgmpservice;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Holder;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

import ru.ixberix.smev.rev120315.MessageDataType;
import ru.ixberix.smev.rev120315.MessageType;

/**
 * The listed ObjectFactory classes are added to the JAXB context for this port. This lets payload
 * types that cannot be reached from the parameter types alone still be bound when messages are
 * marshalled and unmarshalled.
 */
@WebService(targetNamespace = "http://mirono.ru/gisgmp/02000000/SmevGISGMPService/", name = "RsmevUnpService")
@XmlSeeAlso({ru.mirono.gisgmp.xsd._116.catalog.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.paymentinfo.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.charge.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.common.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.exportquittanceresponse.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.messagedata.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.ticket.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.doacknowledgment.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.exportpaymentsresponse.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.pgu_importrequest.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.pgu_datarequest.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.pgu_chargesresponse.ObjectFactory.class, org.w3._2000._09.xmldsig.ObjectFactory.class, org.w3._2004._08.xop.include.ObjectFactory.class, ru.ixberix.smev.rev120315.ObjectFactory.class, ObjectFactory.class, ru.mirono.gisgmp.xsd._116.budgetindex.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.chargecreationrequest.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.chargecreationresponse.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.errinfo.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.message.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.organization.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.packagestatusrequest.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.quittance.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.selfadministration.ObjectFactory.class})
public interface RsmevUnpService {

    // The request and response wrappers share the same local name, namespace and wrapper class, so
    // the reply element has the same name and type as the request element. The action value is
    // sent as the SOAPAction of each call.
    @WebMethod(operationName = "GISGMPTransferMsg", action = "http://mirono.ru/gisgmp/02000000/SmevGISGMPService/GISGMPTransferMsg")
    @RequestWrapper(localName = "GISGMPTransferMsg", targetNamespace = "http://mirono.ru/gisgmp/02000000/SmevGISGMPService/", className = "ru.ixberix.smev.rev120315.BaseMessageType")
    @ResponseWrapper(localName = "GISGMPTransferMsg", targetNamespace = "http://mirono.ru/gisgmp/02000000/SmevGISGMPService/", className = "ru.ixberix.smev.rev120315.BaseMessageType")
    public void gisgmpTransferMsg(
        @WebParam(name = "Message", targetNamespace = "http://smev.ixberix.ru/rev120315", mode = WebParam.Mode.INOUT)
        Holder<MessageType> message,
        @WebParam(name = "MessageData", targetNamespace = "http://smev.ixberix.ru/rev120315", mode = WebParam.Mode.INOUT)
        Holder<MessageDataType> messageData
    );
}
