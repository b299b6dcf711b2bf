package com.valritix.kan.unp.service.http.client;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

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
 * Static helpers that post a SOAP envelope over HTTP and convert between bytes, DOM nodes and SOAP
 * messages. The class holds no per-call state.
 */
public class HttpSoapUtil {

    private static final Logger logger = LoggerFactory.getLogger(HttpSoapUtil.class);

    /**
     * Configured once in the static block below. After that it is only used to create a fresh
     * builder for each parse call.
     */
    private static DocumentBuilderFactory dbfDoc;

    static {
        dbfDoc = DocumentBuilderFactory.newInstance();
        dbfDoc.setNamespaceAware(true);
        // Reject DOCTYPE declarations so parsed documents cannot pull in external entities
        try {
            dbfDoc.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // If the parser does not support this feature, the error is only logged. Class loading
            // still succeeds, and the factory keeps its other settings.
            logger.error(e.getMessage(), e);
        }
        dbfDoc.setXIncludeAware(false);
        dbfDoc.setExpandEntityReferences(false);
    }

    /**
     * Posts soapMessage as a UTF-8 body and returns the parsed reply. Timeouts are in
     * milliseconds, and 0 means no limit. Every failure, a SOAP Fault included, leaves as a
     * checked Exception wrapping the cause.
     */
    public static SOAPMessage sendHttpEnvelopeWithTimeout(String origDestination, String soapMessage,
                                                          int connectTimeout, int readTimeout) throws Exception {

        StringWriter writer = null;
        OutputStream out = null;
        try {

            logger.debug("ServiceName: 'UNP', Outbound SOAP message: {}", soapMessage);
            HttpURLConnection httpURLConnection = createConnection(origDestination, connectTimeout, readTimeout);

            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            byte[] buffer = soapMessage.getBytes("UTF-8");
            bout.write(buffer);
            // The length is the UTF-8 byte count, not the character count. For example, "é" is one
            // char but two bytes.
            httpURLConnection.setRequestProperty("Content-Length", String.valueOf(bout.toByteArray().length));
            httpURLConnection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            httpURLConnection.setRequestProperty("SOAPAction", "http://mirono.ru/gisgmp/02000000/SmevGISGMPService/GISGMPTransferMsg");
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            // The headers and method must be set before this call, because it starts the request.
            // Setting them afterwards throws IllegalStateException.
            out = httpURLConnection.getOutputStream();
            out.write(bout.toByteArray());

            writer = new StringWriter();
            // For HTTP status 400 and above, getInputStream throws IOException. A fault sent with
            // status 500 therefore goes to the catch block, not the fault check below.
            IOUtils.copy(httpURLConnection.getInputStream(), writer, "UTF-8");
            String responseString = writer.toString();
            logger.debug("ServiceName: 'UNP', Inbound SOAP message: {}", responseString);

            // The reply is decoded as UTF-8 whatever charset the response header declares.
            SOAPMessage responseMess = createSoapMessageFromResponse(responseString.getBytes("UTF-8"));
            SOAPBody responseBody = responseMess.getSOAPPart().getEnvelope().getBody();
            if (responseBody.getFault() != null) {
                logger.debug("Fault SOAP:");
                logSoapMessage(responseMess);
                // The message of this exception is the whole serialized reply envelope. The catch
                // block below wraps it once more.
                throw new RuntimeException(nodeToString(responseMess.getSOAPPart()));
            }
            return responseMess;
        } catch (Exception e) {
            logger.error("sendHttpEnvelopeWithTimeout: " + soapMessage);
            throw new Exception(e);
        } finally {
            // closeQuietly accepts null, so this also works when a failure happened before the
            // streams were created.
            IOUtils.closeQuietly(writer);
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * Serializes the message only when debug logging is on. Errors are logged, never thrown.
     */
    protected static void logSoapMessage (SOAPMessage message) {
        ByteArrayOutputStream outputStream = null;
        try {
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
            } catch (IOException e) {
                logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * The cast requires an http or https URL; any other scheme gives ClassCastException. The
     * timeouts are set before any connection is made.
     */
    protected static HttpURLConnection createConnection(String origDestination, int connectTimeout, int readTimeout) throws IOException {
        URL url = new URL(origDestination);
        URLConnection connection = url.openConnection();
        connection.setReadTimeout(readTimeout);
        connection.setConnectTimeout(connectTimeout);
        return (HttpURLConnection) connection;
    }

    /**
     * Places the parsed XML as the only body content of a new empty envelope. saveChanges makes
     * later writeTo output reflect that content.
     */
    public static SOAPMessage createSoapMessage(byte [] message) throws Exception {
        MessageFactory msgFactory = MessageFactory.newInstance();
        SOAPMessage soapMessage = msgFactory.createMessage();
        SOAPPart soapPart = soapMessage.getSOAPPart();
        soapPart.getEnvelope().getBody().addDocument(parse(message));
        soapMessage.saveChanges();
        return soapMessage;
    }

    /**
     * The bytes replace the whole SOAP part, envelope included. Nothing is validated against the
     * request here.
     */
    protected static SOAPMessage createSoapMessageFromResponse(byte [] message) throws SOAPException {
        MessageFactory msgFactory = MessageFactory.newInstance();
        SOAPMessage soapMessage = msgFactory.createMessage();
        SOAPPart soapPart = soapMessage.getSOAPPart();
        ByteArrayInputStream stream = new ByteArrayInputStream(message);
        StreamSource source = new StreamSource(stream);
        soapPart.setContent(source);
        return soapMessage;
    }

    public static Document parse(byte[] bt) throws SAXException, IOException, ParserConfigurationException {
        // A new builder is created per call because DocumentBuilder instances are not thread-safe.
        return dbfDoc.newDocumentBuilder().parse(new ByteArrayInputStream(bt));
    }

    public static String soapMessageToString(SOAPMessage message) throws SOAPException {
        return nodeToString(message.getSOAPPart().getEnvelope());
    }

    /**
     * If the transform fails, this returns whatever was written so far, which may be an empty
     * string. The cause is not logged.
     */
    public static String nodeToString(Node node) {
        StringWriter sw = new StringWriter();
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            t.transform(new DOMSource(node), new StreamResult(sw));
        } catch (TransformerException e) {
            logger.error("nodeToString Transformer Exception");
        }
        return sw.toString();
    }
}
