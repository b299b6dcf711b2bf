package com.valritix.xsd.catalog;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ServiceType complex type: one service of a catalog.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceType")
public class ServiceType {

}
