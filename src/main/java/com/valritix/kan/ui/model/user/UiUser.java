/*
 * User record for forms and lists: login, password, role and status as text, three name parts, and
 * the provider given both as guid and as name. It holds values only and checks none of them.
 */
package com.valritix.kan.ui.model.user;

import java.io.Serializable;

/**
 * Serializable, with only String fields, so the whole object serializes with no extra code.
 */
public class UiUser implements Serializable {

    private String guid;
    private String login;
    /**
     * The value is held exactly as set, and this class applies no encoding to it.
     */
    private String password;
    /**
     * Role and status are free text here, and no list of allowed values is enforced in this class.
     */
    private String role;
    private String status;
    private String firstName;
    private String lastName;
    private String secondName;
    /**
     * providerName sits beside providerGuid with nothing keeping them in step. Setting one leaves
     * the other as it was.
     */
    private String providerGuid;
    private String providerName;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public String getProviderGuid() {
        return providerGuid;
    }

    public void setProviderGuid(String providerGuid) {
        this.providerGuid = providerGuid;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }
}
