package ru.dravevel.cryptoservice._1;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Port of the BSS crypto service (server variant). Only createSmevHeaderSecurity is used: it
 * takes a SOAP envelope and returns it with the SMEV header signature added.
 */
@WebService(targetNamespace = "http://www.bss-s.ru/CryptoService/1.0", name = "CryptoServicePortType")
@XmlSeeAlso({ObjectFactory.class})
public interface CryptoServicePortType {

    /**
     * Подписывает заголовок SMEV конверта
     * @param createSmevHeaderSecurityRequest SOAP-конверт (UTF-8)
     * @return подписанный SOAP-конверт
     */
    @WebMethod
    @WebResult(name = "createSmevHeaderSecurityResult", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0")
    @RequestWrapper(localName = "createSmevHeaderSecurity", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0", className = "ru.dravevel.cryptoservice._1.CreateSmevHeaderSecurity")
    @ResponseWrapper(localName = "createSmevHeaderSecurityResponse", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0", className = "ru.dravevel.cryptoservice._1.CreateSmevHeaderSecurityResponse")
    public byte[] createSmevHeaderSecurity(
        @WebParam(name = "createSmevHeaderSecurityRequest", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0")
        byte[] createSmevHeaderSecurityRequest
    ) throws FaultMessage;
}
