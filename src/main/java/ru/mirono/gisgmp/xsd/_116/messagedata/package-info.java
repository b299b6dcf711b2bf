/**
 * Marks elements declared by this package's JAXB classes as namespace-qualified in XML.
 */
@XmlSchema(elementFormDefault = XmlNsForm.QUALIFIED)
package ru.mirono.gisgmp.xsd._116.messagedata;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
