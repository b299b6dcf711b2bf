/*
 * Lets JAXB create the UnifoTransferMsg wrapper, the request and response element of the Unifo
 * transfer operation.
 */
package ru.mirono.smevunifoservice;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the ru.mirono.smevunifoservice package.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public UnifoTransferMsg createUnifoTransferMsg() {
        return new UnifoTransferMsg();
    }

}
