/**
 * Types and global elements use this namespace; local elements are unqualified.
 */
@XmlSchema(namespace = "http://mirono.ru/SmevUnifoService/")
package ru.mirono.smevunifoservice;

import javax.xml.bind.annotation.XmlSchema;
