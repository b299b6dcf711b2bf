/*
 * Carries filter values for the user list as plain strings, on top of the shared search criteria.
 * Each field has a getter and a setter, is independent of the others, and stays null until it is
 * set.
 */
package com.valritix.kan.ui.model.user;

import com.valritix.kan.ui.model.SearchCriteria;

public class UiUserSearchCriteria extends SearchCriteria {

    private String login;
    private String lastName;
    private String firstName;
    /**
     * Any string is accepted here, with no check against known roles.
     */
    private String role;
    /**
     * Kept as free text, so nothing here limits it to the codes of Statuses (ACTV, BLCK).
     */
    private String status;
    private String spGuid;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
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

    public String getSpGuid() {
        return spGuid;
    }

    public void setSpGuid(String spGuid) {
        this.spGuid = spGuid;
    }
}
