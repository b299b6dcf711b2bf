/**
 * Sets the default XML namespace for this package's JAXB-bound types and root elements.
 */
@XmlSchema(namespace = "http://mirono.ru/xsd/ExportCatSrvsResponse")
package ru.mirono.xsd.exportcatsrvsresponse;

import javax.xml.bind.annotation.XmlSchema;
