/**
 * Types and global elements use this namespace; local elements are unqualified.
 */
@XmlSchema(namespace = "http://mirono.ru/xsd/PaymentInfo")
package ru.mirono.xsd.paymentinfo;

import javax.xml.bind.annotation.XmlSchema;
