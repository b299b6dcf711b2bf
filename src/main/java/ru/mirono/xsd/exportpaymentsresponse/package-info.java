/**
 * Types and global elements use this namespace; local elements are unqualified.
 */
@XmlSchema(namespace = "http://mirono.ru/xsd/ExportPaymentsResponse")
package ru.mirono.xsd.exportpaymentsresponse;

import javax.xml.bind.annotation.XmlSchema;
