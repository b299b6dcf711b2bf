/*
 * Gives JAXB a way to create new empty ChargeType instances when it unmarshals charges.
 */
package ru.mirono.xsd.charge;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the ru.mirono.xsd.charge package.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public ChargeType createChargeType() {
        return new ChargeType();
    }

}
