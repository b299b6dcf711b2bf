package ru.dravevel.cryptoservice.desktop._1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the ru.dravevel.cryptoservice.desktop._1 package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _SignXmlTagExResponseSignXmlTagExResult_QNAME = new QName("http://www.bss-s.ru/CryptoService/desktop/1.1", "signXmlTagExResult");
    private final static QName _SignXmlTagExSignatureType_QNAME = new QName("http://www.bss-s.ru/CryptoService/desktop/1.1", "signatureType");
    private final static QName _SignXmlTagExEnc_QNAME = new QName("http://www.bss-s.ru/CryptoService/desktop/1.1", "enc");
    private final static QName _SignXmlTagExXpath_QNAME = new QName("http://www.bss-s.ru/CryptoService/desktop/1.1", "xpath");
    /**
     * SignXmlTagEx and CheckXmlTagEx share this name because both declare an element called
     * base64Data in the same namespace.
     */
    private final static QName _SignXmlTagExBase64Data_QNAME = new QName("http://www.bss-s.ru/CryptoService/desktop/1.1", "base64Data");
    private final static QName _CheckSmevHeaderSecurityCheckSmevHeaderSecurityRequest_QNAME = new QName("http://www.bss-s.ru/CryptoService/desktop/1.1", "checkSmevHeaderSecurityRequest");
    private final static QName _CheckSmevRootSecurityCheckSmevRootSecurityRequest_QNAME = new QName("http://www.bss-s.ru/CryptoService/desktop/1.1", "checkSmevRootSecurityRequest");
    private final static QName _CheckSmevHeaderSecurityResponseCheckSmevHeaderSecurityResult_QNAME = new QName("http://www.bss-s.ru/CryptoService/desktop/1.1", "checkSmevHeaderSecurityResult");
    private final static QName _CreateSmevHeaderSecurityResponseCreateSmevHeaderSecurityResult_QNAME = new QName("http://www.bss-s.ru/CryptoService/desktop/1.1", "createSmevHeaderSecurityResult");
    private final static QName _CheckSmevRootSecurityResponseCheckSmevRootSecurityResult_QNAME = new QName("http://www.bss-s.ru/CryptoService/desktop/1.1", "checkSmevRootSecurityResult");
    private final static QName _CreateSmevHeaderSecurityCreateSmevHeaderSecurityRequest_QNAME = new QName("http://www.bss-s.ru/CryptoService/desktop/1.1", "createSmevHeaderSecurityRequest");
    private final static QName _CheckXmlTagExSignaturePath_QNAME = new QName("http://www.bss-s.ru/CryptoService/desktop/1.1", "signaturePath");
    private final static QName _CheckXmlTagExRootPath_QNAME = new QName("http://www.bss-s.ru/CryptoService/desktop/1.1", "rootPath");
    private final static QName _CheckXmlTagExResponseCheckXmlTagExResult_QNAME = new QName("http://www.bss-s.ru/CryptoService/desktop/1.1", "checkXmlTagExResult");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ru.dravevel.cryptoservice.desktop._1
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CheckSmevRootSecurityResponse }
     * 
     */
    public CheckSmevRootSecurityResponse createCheckSmevRootSecurityResponse() {
        // The no-argument factories return wrappers with every optional field null. Such a wrapper
        // marshals as a bare root element with no children.
        return new CheckSmevRootSecurityResponse();
    }

    /**
     * Create an instance of {@link SignXmlTagEx }
     * 
     */
    public SignXmlTagEx createSignXmlTagEx() {
        return new SignXmlTagEx();
    }

    /**
     * Create an instance of {@link SignXmlTagExResponse }
     * 
     */
    public SignXmlTagExResponse createSignXmlTagExResponse() {
        return new SignXmlTagExResponse();
    }

    /**
     * Create an instance of {@link CheckXmlTagExResponse }
     * 
     */
    public CheckXmlTagExResponse createCheckXmlTagExResponse() {
        return new CheckXmlTagExResponse();
    }

    /**
     * Create an instance of {@link CheckXmlTagEx }
     * 
     */
    public CheckXmlTagEx createCheckXmlTagEx() {
        return new CheckXmlTagEx();
    }

    /**
     * Create an instance of {@link CreateSmevHeaderSecurity }
     * 
     */
    public CreateSmevHeaderSecurity createCreateSmevHeaderSecurity() {
        return new CreateSmevHeaderSecurity();
    }

    /**
     * Create an instance of {@link CheckSmevHeaderSecurity }
     * 
     */
    public CheckSmevHeaderSecurity createCheckSmevHeaderSecurity() {
        return new CheckSmevHeaderSecurity();
    }

    /**
     * Create an instance of {@link CreateSmevHeaderSecurityResponse }
     * 
     */
    public CreateSmevHeaderSecurityResponse createCreateSmevHeaderSecurityResponse() {
        return new CreateSmevHeaderSecurityResponse();
    }

    /**
     * Create an instance of {@link CheckSmevRootSecurity }
     * 
     */
    public CheckSmevRootSecurity createCheckSmevRootSecurity() {
        return new CheckSmevRootSecurity();
    }

    /**
     * Create an instance of {@link CheckSmevHeaderSecurityResponse }
     * 
     */
    public CheckSmevHeaderSecurityResponse createCheckSmevHeaderSecurityResponse() {
        return new CheckSmevHeaderSecurityResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", name = "signXmlTagExResult", scope = SignXmlTagExResponse.class)
    public JAXBElement<String> createSignXmlTagExResponseSignXmlTagExResult(String value) {
        // The scope argument must equal the annotation's scope, since JAXB accepts this element
        // only inside SignXmlTagExResponse. A null value still yields an element object, which
        // marshals as nil. To omit the element, leave the property null instead of wrapping null.
        return new JAXBElement<String>(_SignXmlTagExResponseSignXmlTagExResult_QNAME, String.class, SignXmlTagExResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", name = "signatureType", scope = SignXmlTagEx.class)
    public JAXBElement<String> createSignXmlTagExSignatureType(String value) {
        // All four SignXmlTagEx elements are built the same way. Each factory pairs its own QName
        // with that scope, so use the factory for the field being set rather than building a
        // JAXBElement by hand.
        return new JAXBElement<String>(_SignXmlTagExSignatureType_QNAME, String.class, SignXmlTagEx.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", name = "enc", scope = SignXmlTagEx.class)
    public JAXBElement<String> createSignXmlTagExEnc(String value) {
        return new JAXBElement<String>(_SignXmlTagExEnc_QNAME, String.class, SignXmlTagEx.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", name = "xpath", scope = SignXmlTagEx.class)
    public JAXBElement<String> createSignXmlTagExXpath(String value) {
        return new JAXBElement<String>(_SignXmlTagExXpath_QNAME, String.class, SignXmlTagEx.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", name = "base64Data", scope = SignXmlTagEx.class)
    public JAXBElement<String> createSignXmlTagExBase64Data(String value) {
        return new JAXBElement<String>(_SignXmlTagExBase64Data_QNAME, String.class, SignXmlTagEx.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", name = "checkSmevHeaderSecurityRequest", scope = CheckSmevHeaderSecurity.class)
    public JAXBElement<String> createCheckSmevHeaderSecurityCheckSmevHeaderSecurityRequest(String value) {
        // Each request and result element carries a single String. Its scope is the wrapper class
        // holding that field, and the same QName and scope pairing rule applies to every method
        // below.
        return new JAXBElement<String>(_CheckSmevHeaderSecurityCheckSmevHeaderSecurityRequest_QNAME, String.class, CheckSmevHeaderSecurity.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", name = "checkSmevRootSecurityRequest", scope = CheckSmevRootSecurity.class)
    public JAXBElement<String> createCheckSmevRootSecurityCheckSmevRootSecurityRequest(String value) {
        return new JAXBElement<String>(_CheckSmevRootSecurityCheckSmevRootSecurityRequest_QNAME, String.class, CheckSmevRootSecurity.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", name = "checkSmevHeaderSecurityResult", scope = CheckSmevHeaderSecurityResponse.class)
    public JAXBElement<String> createCheckSmevHeaderSecurityResponseCheckSmevHeaderSecurityResult(String value) {
        return new JAXBElement<String>(_CheckSmevHeaderSecurityResponseCheckSmevHeaderSecurityResult_QNAME, String.class, CheckSmevHeaderSecurityResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", name = "createSmevHeaderSecurityResult", scope = CreateSmevHeaderSecurityResponse.class)
    public JAXBElement<String> createCreateSmevHeaderSecurityResponseCreateSmevHeaderSecurityResult(String value) {
        return new JAXBElement<String>(_CreateSmevHeaderSecurityResponseCreateSmevHeaderSecurityResult_QNAME, String.class, CreateSmevHeaderSecurityResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", name = "checkSmevRootSecurityResult", scope = CheckSmevRootSecurityResponse.class)
    public JAXBElement<String> createCheckSmevRootSecurityResponseCheckSmevRootSecurityResult(String value) {
        return new JAXBElement<String>(_CheckSmevRootSecurityResponseCheckSmevRootSecurityResult_QNAME, String.class, CheckSmevRootSecurityResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", name = "createSmevHeaderSecurityRequest", scope = CreateSmevHeaderSecurity.class)
    public JAXBElement<String> createCreateSmevHeaderSecurityCreateSmevHeaderSecurityRequest(String value) {
        return new JAXBElement<String>(_CreateSmevHeaderSecurityCreateSmevHeaderSecurityRequest_QNAME, String.class, CreateSmevHeaderSecurity.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", name = "signaturePath", scope = CheckXmlTagEx.class)
    public JAXBElement<String> createCheckXmlTagExSignaturePath(String value) {
        // signaturePath and rootPath are declared only inside CheckXmlTagEx, so they are rejected
        // under any other parent.
        return new JAXBElement<String>(_CheckXmlTagExSignaturePath_QNAME, String.class, CheckXmlTagEx.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", name = "rootPath", scope = CheckXmlTagEx.class)
    public JAXBElement<String> createCheckXmlTagExRootPath(String value) {
        return new JAXBElement<String>(_CheckXmlTagExRootPath_QNAME, String.class, CheckXmlTagEx.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", name = "base64Data", scope = CheckXmlTagEx.class)
    public JAXBElement<String> createCheckXmlTagExBase64Data(String value) {
        // This reuses the SignXmlTagEx QName because the name and namespace are identical. The
        // scope argument CheckXmlTagEx.class is what ties this declaration to the check request
        // rather than the sign request. It must equal the scope in the annotation, or the element
        // would be resolved inside the wrong parent.
        return new JAXBElement<String>(_SignXmlTagExBase64Data_QNAME, String.class, CheckXmlTagEx.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", name = "checkXmlTagExResult", scope = CheckXmlTagExResponse.class)
    public JAXBElement<String> createCheckXmlTagExResponseCheckXmlTagExResult(String value) {
        return new JAXBElement<String>(_CheckXmlTagExResponseCheckXmlTagExResult_QNAME, String.class, CheckXmlTagExResponse.class, value);
    }

}
