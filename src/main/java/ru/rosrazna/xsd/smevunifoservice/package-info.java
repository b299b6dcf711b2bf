/**
 * Types and global elements use this namespace; local elements are unqualified.
 */
@XmlSchema(namespace = "http://rosrazna.ru/xsd/SmevUnifoService")
package ru.rosrazna.xsd.smevunifoservice;

import javax.xml.bind.annotation.XmlSchema;
