/*
 * Stand-in for two remote services the application calls (see README):
 *  - /smev   the payments registry ("UNP") reached over the SMEV bus: SOAP 1.1 operation UnifoTransferMsg
 *            (ru.mirono.smevunifoservice.SmevUnifoService), both the JAX-WS client and the signed HTTP post;
 *  - /crypto the crypto (signing) service: createSmevHeaderSecurity of the server variant
 *            (ns http://www.bss-s.ru/CryptoService/1.0) and of the desktop variant
 *            (ns http://www.bss-s.ru/CryptoService/desktop/1.1), told apart by the body namespace.
 * It keeps in memory the charges it is sent and answers payment and quittance exports from them:
 * a charge held and not cancelled counts as paid in full on the day it was received.
 * Start (JDK 17, no other jars): java stubs/RegistryStandIn.java 18080
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.xml.XMLConstants;
import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.KeySelectorException;
import javax.xml.crypto.KeySelectorResult;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.keyinfo.KeyValue;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RegistryStandIn {

    // Namespaces of the client's JAXB types (prefixes are declared on UnifoTransferMsg).
    static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    static final String NS_U = "http://mirono.ru/SmevUnifoService/";
    static final String NS_S = "http://smev.ixberix.ru/rev111111";
    static final String NS_R = "http://rosrazna.ru/xsd/SmevUnifoService";
    static final String NS_P = "http://mirono.ru/xsd/ExportPaymentsResponse";
    static final String NS_Q = "http://mirono.ru/xsd/ExportQuittanceResponse";
    static final String NS_PI = "http://mirono.ru/xsd/PaymentInfo";
    static final String CRYPTO_SERVER = "http://www.bss-s.ru/CryptoService/1.0";
    static final String CRYPTO_DESKTOP = "http://www.bss-s.ru/CryptoService/desktop/1.1";
    static final String WSSE = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
    static final String WSU = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";

    /** BIK of the stand-in bank through which every payment "arrives". */
    static final String BANK_BIK = "040000001";
    /** ChangeStatus of a cancelled charge (1 new, 2 changed, 3 cancelled). */
    static final String CANCELLED = "3";
    /** PNM status "new" of a payment; quittance status "matched" (paid). */
    static final String PNM_NEW = "1";
    static final String QUITTANCE_PAID = "1";

    /** A charge as last imported: its fields by element name ("TotalAmount" -> "12345"), AdditionalData pairs, first receipt. */
    record Held(Map<String, String> fields, List<String[]> additionalData, OffsetDateTime received) {
        String get(String name) { return fields.get(name); }
        boolean cancelled() { return CANCELLED.equals(get("ChangeStatus")); }
    }

    static final Map<String, Held> CHARGES = Collections.synchronizedMap(new LinkedHashMap<>());
    static KeyPair keys;

    public static void main(String[] args) throws Exception {
        // no line breaks in the base64 of signature values
        System.setProperty("com.sun.org.apache.xml.internal.security.ignoreLineBreaks", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        keys = kpg.generateKeyPair();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/smev", ex -> serve(ex, true));
        server.createContext("/crypto", ex -> serve(ex, false));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("Registry/crypto stand-in on http://127.0.0.1:" + port + "/smev and /crypto");
    }

    static void serve(HttpExchange ex, boolean smev) {
        String reply;
        int status = 200;
        String ns = null;
        try {
            Document doc = parse(ex.getRequestBody().readAllBytes());
            Element body = child(doc.getDocumentElement(), "Body");
            Element payload = body == null ? null : firstChild(body);
            if (payload == null) {
                throw new IllegalArgumentException("no SOAP Body content");
            }
            ns = payload.getNamespaceURI();
            reply = smev ? smev(doc, payload) : crypto(payload);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            // the server crypto variant declares its fault (FaultMessage, detail CryptoServiceFault)
            String detail = CRYPTO_SERVER.equals(ns) ? "<detail><c:CryptoServiceFault xmlns:c=\"" + ns + "\"><c:message>"
                    + esc(String.valueOf(e)) + "</c:message></c:CryptoServiceFault></detail>" : "";
            reply = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + esc(String.valueOf(e))
                    + "</faultstring>" + detail + "</soap:Fault>";
        }
        try (OutputStream out = ex.getResponseBody()) {
            byte[] bytes = ("<soap:Envelope xmlns:soap=\"" + SOAP + "\"><soap:Body>" + reply
                    + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            out.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- registry

    static String smev(Document doc, Element msg) throws Exception {
        Element message = child(msg, "Message");
        Element appData = child(child(msg, "MessageData"), "AppData");
        Element importData = child(appData, "ImportData");
        Element exportData = child(appData, "ExportData");
        String data;
        if (importData != null) {
            String[] err = checkSignature(doc);
            if (err == null) {
                err = importRequest(child(importData, "ImportRequest"));
            }
            data = el("r:ImportDataResponse", ticket(err));
        } else if (exportData != null) {
            data = el("r:ExportDataResponse", exportRequest(child(exportData, "DataRequest")));
        } else {
            throw new IllegalArgumentException("AppData holds neither ImportData nor ExportData");
        }
        return "<u:UnifoTransferMsg xmlns:u=\"" + NS_U + "\" xmlns:s=\"" + NS_S + "\" xmlns:r=\"" + NS_R
                + "\" xmlns:p=\"" + NS_P + "\" xmlns:q=\"" + NS_Q + "\" xmlns:xsi=\"" + XSI + "\">"
                + replyMessage(message)
                + el("s:MessageData", el("s:AppData", data))
                + "</u:UnifoTransferMsg>";
    }

    /** The request's Message with sender and recipient swapped, status RESULT, the time now. */
    static String replyMessage(Element m) {
        return el("s:Message",
                el("s:Sender", org(child(m, "Recipient")))
                + el("s:Recipient", org(child(m, "Sender")))
                + tx("s:TypeCode", text(m, "TypeCode"))
                + tx("s:Status", "RESULT")
                + tx("s:Date", OffsetDateTime.now().truncatedTo(ChronoUnit.MILLIS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
                + tx("s:ExchangeType", text(m, "ExchangeType")));
    }

    static String org(Element e) {
        return tx("s:Code", text(e, "Code")) + tx("s:Name", text(e, "Name"));
    }

    /** Ticket: empty on success, otherwise RequestProcessResult (ErrInfo) with the error. */
    static String ticket(String[] err) {
        return err == null ? "<Ticket/>" : "<Ticket><RequestProcessResult errorCode=\"" + esc(err[0])
                + "\" errorDescription=\"" + esc(err[1]) + "\"/></Ticket>";
    }

    /** Stores the charge (new, changed or cancelled) or accepts the catalog; returns {code, text} on a broken rule. */
    static String[] importRequest(Element req) {
        if (req == null) {
            return new String[] {"1", "ImportRequest is missing"};
        }
        Element charge = child(req, "Charge");
        Element catalog = child(req, "Catalog");
        if (charge == null) {
            return catalog == null ? new String[] {"1", "ImportRequest holds neither Charge nor Catalog"}
                    : firstChild(catalog) == null ? new String[] {"1", "Catalog is empty"} : null;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        List<String[]> additional = new ArrayList<>();
        for (Node n = charge.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element c) {
                if ("AdditionalData".equals(c.getLocalName())) {
                    additional.add(new String[] {text(c, "Name"), text(c, "Value")});
                } else {
                    fields.put(c.getLocalName(), c.getTextContent().trim());
                }
            }
        }
        String billId = fields.get("SupplierBillID");
        if (billId == null || billId.isEmpty()) {
            return new String[] {"2", "SupplierBillID is missing"};
        }
        String amount = fields.get("TotalAmount");
        try {
            if (amount == null || Long.parseLong(amount) <= 0) {
                return new String[] {"3", "TotalAmount is missing or not positive"};
            }
        } catch (NumberFormatException e) {
            return new String[] {"3", "TotalAmount is not a whole number of kopecks: " + amount};
        }
        synchronized (CHARGES) {
            Held old = CHARGES.get(billId);
            if (old != null && old.cancelled()) {
                return new String[] {"4", "Charge " + billId + " is cancelled"};
            }
            CHARGES.put(billId, new Held(fields, additional,
                    old != null ? old.received() : OffsetDateTime.now().truncatedTo(ChronoUnit.MILLIS)));
        }
        System.out.println("charge " + billId + " status " + fields.get("ChangeStatus") + " amount " + amount);
        return null;
    }

    /** Payments or quittances of the held, not cancelled charges that match the request's filters. */
    static String exportRequest(Element req) {
        String kind = req.getAttribute("kind");
        List<String> billIds = texts(child(req, "SupplierBillIDs"), "SupplierBillID");
        List<String> payerIds = texts(child(req, "PayerIdentifiers"), "PayerIdentifier");
        OffsetDateTime start = dateTime(text(req, "StartDate"));
        OffsetDateTime end = dateTime(text(req, "EndDate"));
        List<Map.Entry<String, Held>> found = new ArrayList<>();
        synchronized (CHARGES) {
            for (Map.Entry<String, Held> c : CHARGES.entrySet()) {
                Held h = c.getValue();
                if (!h.cancelled()
                        && (billIds.isEmpty() || billIds.contains(c.getKey()))
                        && (payerIds.isEmpty() || payerIds.contains(h.get("PayerIdentifier")))
                        && (start == null || !h.received().isBefore(start))
                        && (end == null || !h.received().isAfter(end))) {
                    found.add(c);
                }
            }
        }
        System.out.println("export " + kind + ": " + found.size() + " found");
        StringBuilder sb = new StringBuilder();
        if ("QUITTANCE".equals(kind)) {
            for (Map.Entry<String, Held> c : found) {
                sb.append(el("Quittance", quittance(c.getKey(), c.getValue())));
            }
            return el("ResponseTemplate xsi:type=\"q:ExportQuittanceResponse\"", el("Quittances", sb.toString()));
        }
        if (!"PAYMENT".equals(kind)) {
            return ticket(new String[] {"6", "Unknown DataRequest kind: " + kind});
        }
        for (Map.Entry<String, Held> c : found) {
            String xml = "<pi:PaymentInfo xmlns:pi=\"" + NS_PI + "\">" + payment(c.getKey(), c.getValue()) + "</pi:PaymentInfo>";
            sb.append(el("PaymentInfo", tx("PaymentData",
                    Base64.getEncoder().encodeToString(xml.getBytes(StandardCharsets.UTF_8)))));
        }
        return el("ResponseTemplate xsi:type=\"p:ExportPaymentsResponse\"", el("Payments", sb.toString()));
    }

    static String identification(String billId) {
        return el("PaymentIdentificationData", el("Bank", tx("BIK", BANK_BIK))
                + tx("SystemIdentifier", UUID.nameUUIDFromBytes(("payment:" + billId).getBytes(StandardCharsets.UTF_8)).toString()));
    }

    /**
     * PaymentInfoType content: the charge paid in full when it was received. Budget fields come from the charge;
     * those it leaves out get "0", as payment documents write an absent value.
     */
    static String payment(String billId, Held h) {
        StringBuilder add = new StringBuilder();
        for (String[] a : h.additionalData()) {
            add.append(el("AdditionalData", tx("Name", a[0]) + tx("Value", a[1])));
        }
        return tx("SupplierBillID", billId)
                + tx("Narrative", h.get("BillFor"))
                + tx("Amount", h.get("TotalAmount"))
                + tx("PaymentDate", h.received().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
                + tx("PaymentStatus", or0(h.get("PaymentStatus")))
                + tx("PaymentPurpose", or0(h.get("PaymentPurpose")))
                + tx("PnmStatus", PNM_NEW)
                + tx("TaxPeriod", or0(h.get("TaxPeriod")))
                + tx("TaxDocNumber", or0(h.get("TaxDocNumber")))
                + tx("TaxDocDate", or0(h.get("TaxDocDate")))
                + tx("PayerIdentifier", h.get("PayerIdentifier"))
                + tx("PayeeINN", h.get("PayeeINN"))
                + tx("PayeeKPP", h.get("PayeeKPP"))
                + add
                + identification(billId);
    }

    static String or0(String s) {
        return s == null || s.isEmpty() ? "0" : s;
    }

    static String quittance(String billId, Held h) {
        return tx("SupplierBillID", billId)
                + identification(billId)
                + tx("Status", QUITTANCE_PAID)
                + tx("CreationDate", h.received().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
    }

    // ---------------------------------------------------------------- crypto

    static String crypto(Element op) throws Exception {
        String ns = op.getNamespaceURI();
        String name = op.getLocalName();
        if (!CRYPTO_SERVER.equals(ns) && !CRYPTO_DESKTOP.equals(ns)) {
            throw new IllegalArgumentException("unknown crypto namespace: " + ns);
        }
        Element arg = firstChild(op);
        String in = arg == null ? "" : arg.getTextContent().trim();
        String out;
        if ("createSmevHeaderSecurity".equals(name)) {
            out = Base64.getEncoder().encodeToString(sign(Base64.getMimeDecoder().decode(in)));
        } else if (CRYPTO_DESKTOP.equals(ns)) {
            out = in;   // checkSmevHeaderSecurity, checkSmevRootSecurity, checkXmlTagEx, signXmlTagEx: echo
        } else {
            throw new IllegalArgumentException("unknown crypto operation: " + name);
        }
        return "<c:" + name + "Response xmlns:c=\"" + ns + "\"><c:" + name + "Result>" + out
                + "</c:" + name + "Result></c:" + name + "Response>";
    }

    /** Adds wsse:Security with an XML signature whose reference digests (SHA-256) the Body. */
    static byte[] sign(byte[] envelope) throws Exception {
        Document doc = parse(envelope);
        Element env = doc.getDocumentElement();
        Element body = child(env, "Body");
        if (body == null) {
            throw new IllegalArgumentException("not a SOAP envelope");
        }
        Element header = child(env, "Header");
        if (header == null) {
            header = doc.createElementNS(env.getNamespaceURI(), env.getPrefix() == null ? "Header" : env.getPrefix() + ":Header");
            env.insertBefore(header, body);
        }
        String id = body.getAttributeNS(WSU, "Id");
        if (id.isEmpty()) {
            id = "body";
            body.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:wsu", WSU);
            body.setAttributeNS(WSU, "wsu:Id", id);
        }
        body.setIdAttributeNS(WSU, "Id", true);
        Element security = doc.createElementNS(WSSE, "wsse:Security");
        security.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:wsse", WSSE);
        header.appendChild(security);

        XMLSignatureFactory f = XMLSignatureFactory.getInstance("DOM");
        Reference ref = f.newReference("#" + id, f.newDigestMethod(DigestMethod.SHA256, null),
                List.of(f.newTransform(CanonicalizationMethod.EXCLUSIVE, (TransformParameterSpec) null)), null, null);
        SignedInfo si = f.newSignedInfo(
                f.newCanonicalizationMethod(CanonicalizationMethod.EXCLUSIVE, (C14NMethodParameterSpec) null),
                f.newSignatureMethod(SignatureMethod.RSA_SHA256, null), List.of(ref));
        KeyInfoFactory kif = f.getKeyInfoFactory();
        KeyInfo ki = kif.newKeyInfo(List.of(kif.newKeyValue(keys.getPublic())));
        DOMSignContext ctx = new DOMSignContext(keys.getPrivate(), security);
        ctx.setDefaultNamespacePrefix("ds");
        f.newXMLSignature(si, ki).sign(ctx);
        return serialize(doc).getBytes(StandardCharsets.UTF_8);
    }

    /** A signed envelope (one with wsse:Security) must still match its Body digest; unsigned ones pass. */
    static String[] checkSignature(Document doc) {
        Element env = doc.getDocumentElement();
        Element security = child(child(env, "Header"), "Security");
        Element sig = child(security, "Signature");
        if (sig == null) {
            return null;
        }
        Element body = child(env, "Body");
        if (body.hasAttributeNS(WSU, "Id")) {
            body.setIdAttributeNS(WSU, "Id", true);
        }
        try {
            return validate(sig) ? null : new String[] {"5", "Body digest does not match the SMEV header signature"};
        } catch (Exception e) {
            return new String[] {"5", "SMEV header signature cannot be checked: " + e.getMessage()};
        }
    }

    /** Validates the signature with the public key its KeyInfo carries (the stand-in signs with a fresh key per run). */
    static boolean validate(Element sig) throws Exception {
        DOMValidateContext ctx = new DOMValidateContext(new KeySelector() {
            @Override
            public KeySelectorResult select(KeyInfo ki, Purpose purpose, AlgorithmMethod method, XMLCryptoContext context)
                    throws KeySelectorException {
                for (Object o : ki.getContent()) {
                    if (o instanceof KeyValue kv) {
                        try {
                            PublicKey key = kv.getPublicKey();
                            return () -> key;
                        } catch (KeyException e) {
                            throw new KeySelectorException(e);
                        }
                    }
                }
                throw new KeySelectorException("no KeyValue in the signature");
            }
        }, sig);
        XMLSignature signature = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(ctx);
        return signature.validate(ctx);
    }

    // ---------------------------------------------------------------- XML helpers

    static Document parse(byte[] bytes) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return dbf.newDocumentBuilder().parse(new ByteArrayInputStream(bytes));
    }

    static String serialize(Document doc) throws Exception {
        StringWriter sw = new StringWriter();
        javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        t.transform(new DOMSource(doc), new StreamResult(sw));
        return sw.toString();
    }

    static Element firstChild(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element c) {
                return c;
            }
        }
        return null;
    }

    /** First child element with this local name, whatever its namespace; null-safe. */
    static Element child(Element e, String local) {
        if (e != null) {
            for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element c && local.equals(c.getLocalName())) {
                    return c;
                }
            }
        }
        return null;
    }

    static String text(Element e, String local) {
        Element c = child(e, local);
        return c == null ? null : c.getTextContent().trim();
    }

    static List<String> texts(Element e, String local) {
        List<String> list = new ArrayList<>();
        if (e != null) {
            for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element c && local.equals(c.getLocalName())) {
                    list.add(c.getTextContent().trim());
                }
            }
        }
        return list;
    }

    /** xs:date or xs:dateTime text (zone optional) as a point in time; null for no text. */
    static OffsetDateTime dateTime(String s) {
        if (s == null || s.isEmpty()) {
            return null;
        }
        GregorianCalendar c = DatatypeFactory.newDefaultInstance().newXMLGregorianCalendar(s).toGregorianCalendar();
        return c.toZonedDateTime().withZoneSameInstant(ZoneId.systemDefault()).toOffsetDateTime();
    }

    /** Element with already built content; the start tag may carry attributes ("a x=\"1\""). */
    static String el(String tag, String content) {
        String name = tag.split(" ", 2)[0];
        return "<" + tag + ">" + content + "</" + name + ">";
    }

    /** Text element, left out when the value is null. */
    static String tx(String tag, String value) {
        return value == null ? "" : el(tag, esc(value));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
