package ru.mirono.xsd.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Commission_Type complex type: a service commission (element Comission of Commissions_Type).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Commission_Type")
public class CommissionType {

}
