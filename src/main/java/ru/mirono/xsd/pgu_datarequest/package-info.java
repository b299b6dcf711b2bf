/**
 * Types and global elements use this namespace; local elements are unqualified.
 */
@XmlSchema(namespace = "http://mirono.ru/xsd/PGU_DataRequest")
package ru.mirono.xsd.pgu_datarequest;

import javax.xml.bind.annotation.XmlSchema;
