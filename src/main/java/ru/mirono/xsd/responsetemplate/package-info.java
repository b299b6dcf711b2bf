/**
 * Types and global elements use this namespace; local elements are unqualified.
 */
@XmlSchema(namespace = "http://mirono.ru/xsd/ResponseTemplate")
package ru.mirono.xsd.responsetemplate;

import javax.xml.bind.annotation.XmlSchema;
