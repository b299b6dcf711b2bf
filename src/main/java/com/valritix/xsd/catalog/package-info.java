/**
 * Types and global elements use this namespace; local elements are unqualified.
 */
@XmlSchema(namespace = "http://valritix.com/xsd/catalog")
package com.valritix.xsd.catalog;

import javax.xml.bind.annotation.XmlSchema;
