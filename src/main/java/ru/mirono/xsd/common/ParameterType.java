package ru.mirono.xsd.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Parameter_Type complex type: base of the simple and complex service
 * parameters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Parameter_Type")
@XmlSeeAlso({
    SimpleParameterType.class,
    ComplexParameterType.class
})
public class ParameterType {

}
