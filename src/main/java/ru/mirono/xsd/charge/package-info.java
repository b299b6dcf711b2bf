/**
 * Types and global elements use this namespace; local elements are unqualified.
 */
@XmlSchema(namespace = "http://mirono.ru/xsd/Charge")
package ru.mirono.xsd.charge;

import javax.xml.bind.annotation.XmlSchema;
