/*
 * Binds the PayeeType schema type, reusing every inherited organization field and adding none.
 */
package ru.mirono.gisgmp.xsd._116.organization;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PayeeType")
public class PayeeType extends OrganizationCatalogType {

}
