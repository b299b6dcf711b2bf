/**
 * Types and global elements use this namespace; local elements are unqualified.
 */
@XmlSchema(namespace = "http://mirono.ru/xsd/Common")
package ru.mirono.xsd.common;

import javax.xml.bind.annotation.XmlSchema;
