/*
 * Lets a JAXB context built for the common package find its types: each create method calls a
 * no-argument constructor and returns an empty object, which callers then fill through setters. No
 * method keeps state, so one factory instance can be shared.
 */
package ru.mirono.xsd.common;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the ru.mirono.xsd.common package.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public CommissionsType createCommissionsType() {
        return new CommissionsType();
    }

    public CommissionType createCommissionType() {
        return new CommissionType();
    }

    public ComplexParameterType createComplexParameterType() {
        return new ComplexParameterType();
    }

    public ContactsType createContactsType() {
        return new ContactsType();
    }

    public ContactInfoType createContactInfoType() {
        return new ContactInfoType();
    }

    public FieldType createFieldType() {
        return new FieldType();
    }

    public Money createMoney() {
        return new Money();
    }

    /**
     * ParameterType is the base of SimpleParameterType and ComplexParameterType; a bare instance
     * has no fields and marshals as an empty element.
     */
    public ParameterType createParameterType() {
        return new ParameterType();
    }

    public ParamValueType createParamValueType() {
        return new ParamValueType();
    }

    public SimpleParameterType createSimpleParameterType() {
        return new SimpleParameterType();
    }

}
