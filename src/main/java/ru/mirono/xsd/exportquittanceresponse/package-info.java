/**
 * Types and global elements use this namespace; local elements are unqualified.
 */
@XmlSchema(namespace = "http://mirono.ru/xsd/ExportQuittanceResponse")
package ru.mirono.xsd.exportquittanceresponse;

import javax.xml.bind.annotation.XmlSchema;
