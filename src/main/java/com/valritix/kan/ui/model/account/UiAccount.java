/*
 * Holds an account's own guid, its account text and the guid of its bank. The bank is linked by
 * guid string, not by object.
 */
package com.valritix.kan.ui.model.account;

public class UiAccount {

    private String guid;
    private String account;
    private String bankGuid;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBankGuid() {
        return bankGuid;
    }

    public void setBankGuid(String bankGuid) {
        this.bankGuid = bankGuid;
    }
}
