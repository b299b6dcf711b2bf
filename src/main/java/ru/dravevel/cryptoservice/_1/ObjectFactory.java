/*
 * Lists the wrapper and fault classes of the crypto service package for JAXB, which reaches it
 * through the port interface's @XmlSeeAlso; each method returns a new empty instance.
 */
package ru.dravevel.cryptoservice._1;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the ru.dravevel.cryptoservice._1 package.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public CreateSmevHeaderSecurity createCreateSmevHeaderSecurity() {
        return new CreateSmevHeaderSecurity();
    }

    public CreateSmevHeaderSecurityResponse createCreateSmevHeaderSecurityResponse() {
        return new CreateSmevHeaderSecurityResponse();
    }

    public CryptoServiceFault createCryptoServiceFault() {
        return new CryptoServiceFault();
    }

}
