/**
 * Types and global elements use this namespace; local elements are unqualified.
 */
@XmlSchema(namespace = "http://mirono.ru/xsd/PostBlock")
package ru.mirono.xsd.postblock;

import javax.xml.bind.annotation.XmlSchema;
