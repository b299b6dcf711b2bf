/**
 * Types and global elements use this namespace; local elements are unqualified.
 */
@XmlSchema(namespace = "http://mirono.ru/xsd/Bill")
package ru.mirono.xsd.bill;

import javax.xml.bind.annotation.XmlSchema;
