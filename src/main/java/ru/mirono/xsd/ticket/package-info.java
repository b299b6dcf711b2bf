/**
 * Types and global elements use this namespace; local elements are unqualified.
 */
@XmlSchema(namespace = "http://mirono.ru/xsd/Ticket")
package ru.mirono.xsd.ticket;

import javax.xml.bind.annotation.XmlSchema;
