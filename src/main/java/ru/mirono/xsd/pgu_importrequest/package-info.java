/**
 * Local elements (PostBlock, Catalog, Charge) are unqualified: UnpService replaces the
 * literal {@code <Catalog/>} and {@code <Charge>...</Charge>} text of the marshalled request.
 */
@XmlSchema(namespace = "http://mirono.ru/xsd/PGU_ImportRequest")
package ru.mirono.xsd.pgu_importrequest;

import javax.xml.bind.annotation.XmlSchema;
