/*
 * Filter input for the service-provider list. It has the ten detail fields of UiServiceProvider,
 * without guid, plus the page, size and sort fields from SearchCriteria. Every field starts as
 * null. This class holds no matching rule, so whether a null or empty field narrows the list
 * depends on the code that reads it.
 */
package com.valritix.kan.ui.model.serviceprovider;

import com.valritix.kan.ui.model.SearchCriteria;

/**
 * Serializable is inherited from SearchCriteria, and every added field is a String, so an instance
 * serializes whole.
 */
public class UiServiceProvidersSearchCriteria extends SearchCriteria {

    /**
     * These field names match those of UiServiceProvider one for one, so the same property names
     * bind on both objects.
     */
    private String senderId;
    private String name;
    private String inn;
    private String kpp;
    private String ogrn;
    private String okato;
    private String kbk;
    private String legalAddress;
    private String physicalAddress;
    private String postalAddress;

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInn() {
        return inn;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public String getKpp() {
        return kpp;
    }

    public void setKpp(String kpp) {
        this.kpp = kpp;
    }

    public String getOgrn() {
        return ogrn;
    }

    public void setOgrn(String ogrn) {
        this.ogrn = ogrn;
    }

    public String getOkato() {
        return okato;
    }

    public void setOkato(String okato) {
        this.okato = okato;
    }

    public String getKbk() {
        return kbk;
    }

    public void setKbk(String kbk) {
        this.kbk = kbk;
    }

    public String getLegalAddress() {
        return legalAddress;
    }

    public void setLegalAddress(String legalAddress) {
        this.legalAddress = legalAddress;
    }

    public String getPhysicalAddress() {
        return physicalAddress;
    }

    public void setPhysicalAddress(String physicalAddress) {
        this.physicalAddress = physicalAddress;
    }

    public String getPostalAddress() {
        return postalAddress;
    }

    public void setPostalAddress(String postalAddress) {
        this.postalAddress = postalAddress;
    }
}
