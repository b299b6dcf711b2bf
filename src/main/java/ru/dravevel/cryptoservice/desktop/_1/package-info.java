/**
 * Gives this package's JAXB bindings a default namespace and namespace-qualified local elements.
 */
@XmlSchema(namespace = "http://www.bss-s.ru/CryptoService/desktop/1.1", elementFormDefault = XmlNsForm.QUALIFIED)
package ru.dravevel.cryptoservice.desktop._1;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
