package ru.mirono.xsd.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ContactInfoType complex type: one contact of ContactsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContactInfoType")
public class ContactInfoType {

}
