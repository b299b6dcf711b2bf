package ru.mirono.gisgmp.xsd._116.organization;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AccountsType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountsType", propOrder = {
        "account"
})
public class AccountsType {

    // Although the schema marks this required, the field starts null and is only created on first
    // access.
    @XmlElement(name = "Account", required = true)
    protected List<AccountCatalogType> account;

    /**
     * Gets the value of the account property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the account property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAccount().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AccountCatalogType }
     *
     *
     */
    public List<AccountCatalogType> getAccount() {
        // Lazy creation means this getter never returns null; an empty list stands for no Account
        // elements.
        if (account == null) {
            account = new ArrayList<AccountCatalogType>();
        }
        return this.account;
    }

}
