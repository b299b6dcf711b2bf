package com.valritix.kan.unp.service.http.client;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Класс утилит для работы с SOAP
 *
 */
public class HttpSoapUtil {

    private static final Logger logger = LoggerFactory.getLogger(HttpSoapUtil.class);
    /**
     * Only the factory is shared. Each parse call takes its own DocumentBuilder, because builders
     * are not thread-safe.
     */
    private static DocumentBuilderFactory dbfDoc;

    /**
     * SOAPAction операции ГИС ГМП (GISGMPTransferMsg); клиент Unifo отправляет сообщения без него
     */
    public static final String GISGMP_SOAP_ACTION = "http://mirono.ru/gisgmp/02000000/SmevGISGMPService/GISGMPTransferMsg";

    static  {
        dbfDoc = DocumentBuilderFactory.newInstance();
        // Namespace awareness keeps element namespaces intact when a parsed document is placed
        // into a SOAP body by createSoapMessage.
        dbfDoc.setNamespaceAware(true);
        // Reject DOCTYPE declarations so parsed documents cannot pull in external entities
        try {
            dbfDoc.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            logger.error(e.getMessage(), e);
        }
        // внешние сущности при разборе не загружаются
        try {
            // If the parser rejects a feature, the error is only logged and class loading
            // continues. Each feature is set on its own, so one failure does not skip the other.
            dbfDoc.setFeature("http://xml.org/sax/features/external-general-entities", false);
        } catch (ParserConfigurationException e) {
            logger.error(e.getMessage(), e);
        }
        try {
            dbfDoc.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            logger.error(e.getMessage(), e);
        }
        // This applies whether or not the features above were accepted.
        dbfDoc.setXIncludeAware(false);
        dbfDoc.setExpandEntityReferences(false);
    }

    /**
     * Отправляет SOAP-сообщение с заданными таймаутами соединения
     * @param destination адрес подключения
     * @param xmlSoap само сообщение
     * @param connectTimeout таймаут подключения
     * @param readTimeout таймаут чтения
     * @return ответ в объекте SOAPMessage
     * @throws Exception
     */
    public static SOAPMessage sendHttpEnvelopeWithTimeout(String destination, String xmlSoap, int connectTimeout, int readTimeout) throws Exception {
        return sendHttpEnvelopeWithTimeout(destination, xmlSoap, null, connectTimeout, readTimeout);
    }

    /**
     * Отправляет SOAP-сообщение с заданным заголовком SOAPAction (например {@link #GISGMP_SOAP_ACTION})
     * @param destination адрес подключения
     * @param xmlSoap само сообщение
     * @param soapAction значение заголовка SOAPAction; null - заголовок не передается
     * @param connectTimeout таймаут подключения
     * @param readTimeout таймаут чтения
     * @return ответ в объекте SOAPMessage
     * @throws Exception
     */
    public static SOAPMessage sendHttpEnvelopeWithTimeout(String destination, String xmlSoap, String soapAction,
                                                          int connectTimeout, int readTimeout) throws Exception {
        StringWriter writer = null;
        OutputStream out = null;
        try {
            logger.debug("ServiceName: 'UNP', Outbound SOAP message: {}", xmlSoap);
            SOAPMessage responseMess;
            HttpURLConnection httpURLConnection = createConnection(destination, connectTimeout, readTimeout);
            // Content-Length counts UTF-8 bytes, not characters. For example, 10 Cyrillic letters
            // take 2 bytes each, so the header is 20.
            byte[] b = xmlSoap.getBytes("UTF-8");

            httpURLConnection.setRequestProperty("Content-Length", String.valueOf(b.length));
            httpURLConnection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            if (soapAction != null) {
                httpURLConnection.setRequestProperty("SOAPAction", soapAction);
            }
            // Headers, method and doOutput must all be set before getOutputStream, which opens the
            // connection.
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            out = httpURLConnection.getOutputStream();

            out.write(b);

            writer = new StringWriter();
            // The response is always decoded as UTF-8, whatever charset the server declares. For
            // an HTTP status of 400 or above, getInputStream throws an IOException, so a fault
            // sent with status 500 never reaches the fault check below.
            IOUtils.copy(httpURLConnection.getInputStream(), writer, "UTF-8");
            String responseString = writer.toString();
            logger.debug("ServiceName: 'UNP', Inbound SOAP message: {}", responseString);
            responseMess = createSoapMessageFromResponse(responseString.getBytes("UTF-8"));

            SOAPBody responseBody = responseMess.getSOAPPart().getEnvelope().getBody();

            // A fault in a successful response becomes a RuntimeException carrying the whole SOAP
            // part as text. The catch below then wraps it.
            if (responseBody.getFault() != null) {
                logger.debug("Fault SOAP:");
                logSoapMessage(responseMess);
                throw new RuntimeException(HttpSoapUtil.nodeToString(responseMess.getSOAPPart()));
            }

            return responseMess;
        } catch (Exception e) {
            logger.error("sendHttpEnvelopeWithTimeout: " + xmlSoap);
            throw new Exception(e);
        } finally {
            // closeQuietly accepts null, so this also works when a failure happened before the
            // streams were created.
            IOUtils.closeQuietly(writer);
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * Выводит SOAP сообщение в лог.
     *
     * @param message SOAP сообщение
     */
    protected static void logSoapMessage(SOAPMessage message) {
        ByteArrayOutputStream outputStream = null;
        try {
            // The message is serialized only when debug logging is on. Write errors are logged and
            // never propagate to the caller.
            if (logger.isDebugEnabled()) {
                outputStream = new ByteArrayOutputStream();
                message.writeTo(outputStream);
                logger.debug(outputStream.toString("UTF-8"));
            }
        } catch (Exception e) {
            logger.error("Exception on message fault", e);
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ex) {
                logger.error(ex.getMessage(), ex);
            }
        }
    }

    /**
     * Создает объект подключения
     * @param destination адрес подключения
     * @param connectTimeout таймаут подключения
     * @param readTimeout таймаут чтения
     * @return объект подключения
     * @throws IOException
     */
    protected static HttpURLConnection createConnection(String destination, int connectTimeout, int readTimeout) throws IOException {
        URL url = new URL(destination);
        URLConnection connection = url.openConnection();
        //выброс исключения Read timed out в случае таймаута
        connection.setReadTimeout(readTimeout);
        connection.setConnectTimeout(connectTimeout);
        // The cast fails with ClassCastException for non-HTTP URLs such as file:. HTTPS URLs pass,
        // because HttpsURLConnection extends HttpURLConnection.
        return (HttpURLConnection) connection;
    }

    /**
     * Создает объект SOAPMessage для отправляемого документа
     */
    public static SOAPMessage createSoapMessage(byte[] bytes) throws Exception {
        MessageFactory msgFactory = MessageFactory.newInstance();
        SOAPMessage soapMessage = msgFactory.createMessage();

        SOAPPart soapPart = soapMessage.getSOAPPart();
        // The parsed document becomes the body's child. saveChanges must follow so the message
        // headers reflect the new content.
        soapPart.getEnvelope().getBody().addDocument(HttpSoapUtil.parse(bytes));
        soapMessage.saveChanges();

        return soapMessage;
    }

    /**
     * Парсит SOAP-сообщение в виде массива байт
     */
    protected static SOAPMessage createSoapMessageFromResponse(byte[] bytes) throws SOAPException {
        MessageFactory msgFactory = MessageFactory.newInstance();
        SOAPMessage soapMessage = msgFactory.createMessage();

        SOAPPart soapPart = soapMessage.getSOAPPart();
        // The bytes must hold a complete envelope, not just a body payload as createSoapMessage
        // expects.
        ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
        StreamSource source = new StreamSource(stream);
        soapPart.setContent(source);

        return soapMessage;
    }

    /**
     * Преобразование строки с XML данными в org.w3c.dom.Document
     *
     * @param bt  - XML данные в формате массива байт
     * @return Document - сам документ
     */
    public static Document parse(byte[] bt) throws SAXException, IOException, ParserConfigurationException {
        DocumentBuilder db = dbfDoc.newDocumentBuilder();
        return db.parse(new ByteArrayInputStream(bt));
    }

    /**
     * Возвращает текст SOAP сообщения (со всеми его тегами)
     * @param message SOAP-сообщение
     * @return строку с текстом сообщения
     * @throws SOAPException
     */
    public static String soapMessageToString(SOAPMessage message) throws SOAPException {
        return nodeToString(message.getSOAPPart().getEnvelope());
    }

    public static String nodeToString(Node node) {
        StringWriter sw = new StringWriter();
        try {
            // A new transformer is created per call. On a TransformerException the error is
            // logged, and whatever was written, possibly an empty string, is returned.
            Transformer t = TransformerFactory.newInstance().newTransformer();
            // Without this, every result would start with an XML declaration.
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            t.transform(new DOMSource(node), new StreamResult(sw));
        } catch (TransformerException te) {
            logger.error("nodeToString Transformer Exception");
        }
        return sw.toString();
    }
}
