/*
 * Converts between JAXB-bound objects and XML strings. Both directions go through getContext,
 * which keeps one JAXBContext per class in a concurrent map and builds it on first request.
 * Marshallers and unmarshallers are created fresh on each call from the cached context. Reading
 * first parses the text into a DOM document and then binds that document to the requested class.
 */
package com.valritix.kan.common.util;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.springframework.stereotype.Component;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Marshals JAXB objects to strings and back. One JAXBContext per class, built on first use.
 */
@Component("jaxbUtil")
public class JAXBUtil {

    /**
     * Keyed by the bound class; entries are never removed, so the map grows with the number of
     * distinct classes used.
     */
    private final Map<Class<?>, JAXBContext> contexts = new ConcurrentHashMap<>();

    /**
     * Unformatted XML without declaration. For a JAXBElement the context comes from its declared
     * type.
     */
    public String jaxbObjectToStr(Object object) throws JAXBException, IOException {
        // The class of a JAXBElement wrapper is JAXBElement itself, so its declared type is used
        // to find the context.
        Class<?> clazz = object instanceof JAXBElement
                ? ((JAXBElement<?>) object).getDeclaredType() : object.getClass();
        Marshaller marshaller = getContext(clazz).createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        // Fragment mode leaves out the XML declaration.
        marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
        StringWriter writer = new StringWriter();
        marshaller.marshal(object, writer);
        return writer.toString();
    }

    /**
     * Reads the XML as the given type, whatever its root element is named.
     */
    public <T> T stringToJaxbObject(String xml, Class<T> clazz)
            throws IOException, ParserConfigurationException, SAXException, JAXBException {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        // With this feature on, any DOCTYPE in the input makes parsing fail with an exception.
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        dbf.setXIncludeAware(false);
        dbf.setExpandEntityReferences(false);
        Document document = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        // Binding by declared type ignores the root element's name; getValue unwraps the resulting
        // JAXBElement.
        return getContext(clazz).createUnmarshaller().unmarshal(document, clazz).getValue();
    }

    private JAXBContext getContext(Class<?> clazz) throws JAXBException {
        // Get and put are separate steps, so two threads on a first use can each build a context;
        // the one stored last is kept.
        JAXBContext context = contexts.get(clazz);
        if (context == null) {
            context = JAXBContext.newInstance(clazz);
            contexts.put(clazz, context);
        }
        return context;
    }
}
