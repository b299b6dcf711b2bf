/**
 * Local elements in this package are namespace-qualified.
 */
@XmlSchema(namespace = "http://smev.ixberix.ru/rev111111", elementFormDefault = XmlNsForm.QUALIFIED)
package ru.ixberix.smev.rev111111;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
