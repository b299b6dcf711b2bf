/**
 * Local elements in this package are namespace-qualified.
 */
@XmlSchema(namespace = "http://www.bss-s.ru/CryptoService/1.0", elementFormDefault = XmlNsForm.QUALIFIED)
package ru.dravevel.cryptoservice._1;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
