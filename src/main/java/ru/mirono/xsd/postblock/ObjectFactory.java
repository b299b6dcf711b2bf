/*
 * Registers PostBlock with JAXB; createPostBlock returns a new PostBlock with all three fields
 * null.
 */
package ru.mirono.xsd.postblock;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the ru.mirono.xsd.postblock package.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public PostBlock createPostBlock() {
        return new PostBlock();
    }

}
