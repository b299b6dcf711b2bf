package org.w3._2004._08.xop.include;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Registry of the org.w3._2004._08.xop.include package. The client uses no type of this schema; the class is listed in
 * the service's {@code @XmlSeeAlso}.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

}
