/**
 * Types and global elements use this namespace; local elements are unqualified.
 */
@XmlSchema(namespace = "http://mirono.ru/xsd/ErrInfo")
package ru.mirono.xsd.errinfo;

import javax.xml.bind.annotation.XmlSchema;
