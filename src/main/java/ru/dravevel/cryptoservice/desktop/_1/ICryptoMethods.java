/*
 * Declares the five remote SOAP operations that proxies from
 * CryptoService.getBasicHttpBindingICryptoMethods carry out, each taking plain strings and
 * returning one string. JAX-WS uses each RequestWrapper to marshal the call's arguments into the
 * named wrapper class. For example, checkXmlTagEx's three strings fill CheckXmlTagEx in propOrder
 * base64Data, signaturePath, rootPath. Each ResponseWrapper tells JAX-WS which Response class to
 * unwrap, and its single result element becomes the return value. The WebMethod action strings are
 * sent as the SOAP action, so they must match the server's binding exactly. Element names on the
 * wire come from the WebParam and WebResult annotations, not from the Java parameter names.
 * Renaming a parameter therefore leaves the message unchanged, while editing an annotation changes
 * it.
 */
package ru.dravevel.cryptoservice.desktop._1;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The name and namespace must equal the port type declared in the WSDL. CryptoService.getPort
 * matches this interface against the endpoint, and a mismatch makes proxy creation fail.
 */
@WebService(name = "ICryptoMethods", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1")
@XmlSeeAlso({
    // Registers both factory classes with the JAXB context. Without them, the element declarations
    // that the wrapper fields point to through XmlElementRef with JAXBElement<String> could not be
    // resolved, and marshalling the requests or unmarshalling the results would fail.
    com.microsoft.schemas._2003._10.serialization.ObjectFactory.class,
    ObjectFactory.class
})
public interface ICryptoMethods {

    /**
     *
     * @param createSmevHeaderSecurityRequest
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "http://www.bss-s.ru/CryptoService/desktop/1.1/ICryptoMethods/createSmevHeaderSecurity")
    @WebResult(name = "createSmevHeaderSecurityResult", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1")
    @RequestWrapper(localName = "createSmevHeaderSecurity", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", className = "ru.dravevel.cryptoservice.desktop._1.CreateSmevHeaderSecurity")
    @ResponseWrapper(localName = "createSmevHeaderSecurityResponse", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", className = "ru.dravevel.cryptoservice.desktop._1.CreateSmevHeaderSecurityResponse")
    public String createSmevHeaderSecurity(
        @WebParam(name = "createSmevHeaderSecurityRequest", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1")
                String createSmevHeaderSecurityRequest);

    /**
     *
     * @param checkSmevHeaderSecurityRequest
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "http://www.bss-s.ru/CryptoService/desktop/1.1/ICryptoMethods/checkSmevHeaderSecurity")
    @WebResult(name = "checkSmevHeaderSecurityResult", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1")
    @RequestWrapper(localName = "checkSmevHeaderSecurity", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", className = "ru.dravevel.cryptoservice.desktop._1.CheckSmevHeaderSecurity")
    @ResponseWrapper(localName = "checkSmevHeaderSecurityResponse", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", className = "ru.dravevel.cryptoservice.desktop._1.CheckSmevHeaderSecurityResponse")
    public String checkSmevHeaderSecurity(
        @WebParam(name = "checkSmevHeaderSecurityRequest", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1")
                String checkSmevHeaderSecurityRequest);

    /**
     *
     * @param checkSmevRootSecurityRequest
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "http://www.bss-s.ru/CryptoService/desktop/1.1/ICryptoMethods/checkSmevRootSecurity")
    @WebResult(name = "checkSmevRootSecurityResult", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1")
    @RequestWrapper(localName = "checkSmevRootSecurity", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", className = "ru.dravevel.cryptoservice.desktop._1.CheckSmevRootSecurity")
    @ResponseWrapper(localName = "checkSmevRootSecurityResponse", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", className = "ru.dravevel.cryptoservice.desktop._1.CheckSmevRootSecurityResponse")
    public String checkSmevRootSecurity(
        @WebParam(name = "checkSmevRootSecurityRequest", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1")
                String checkSmevRootSecurityRequest);

    /**
     *
     * @param base64Data
     * @param signaturePath
     * @param rootPath
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "http://www.bss-s.ru/CryptoService/desktop/1.1/ICryptoMethods/checkXmlTagEx")
    @WebResult(name = "checkXmlTagExResult", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1")
    @RequestWrapper(localName = "checkXmlTagEx", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", className = "ru.dravevel.cryptoservice.desktop._1.CheckXmlTagEx")
    @ResponseWrapper(localName = "checkXmlTagExResponse", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", className = "ru.dravevel.cryptoservice.desktop._1.CheckXmlTagExResponse")
    public String checkXmlTagEx(
        @WebParam(name = "base64Data", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1")
                String base64Data,
        @WebParam(name = "signaturePath", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1")
                String signaturePath,
        @WebParam(name = "rootPath", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1")
                String rootPath);

    /**
     *
     * @param base64Data
     * @param xpath
     * @param signatureType
     * @param enc
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "http://www.bss-s.ru/CryptoService/desktop/1.1/ICryptoMethods/signXmlTagEx")
    @WebResult(name = "signXmlTagExResult", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1")
    @RequestWrapper(localName = "signXmlTagEx", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", className = "ru.dravevel.cryptoservice.desktop._1.SignXmlTagEx")
    @ResponseWrapper(localName = "signXmlTagExResponse", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", className = "ru.dravevel.cryptoservice.desktop._1.SignXmlTagExResponse")
    public String signXmlTagEx(
        @WebParam(name = "base64Data", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1")
                String base64Data,
        @WebParam(name = "xpath", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1")
                String xpath,
        @WebParam(name = "signatureType", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1")
                String signatureType,
        @WebParam(name = "enc", targetNamespace = "http://www.bss-s.ru/CryptoService/desktop/1.1")
                String enc);

}
