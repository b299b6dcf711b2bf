/*
 * Maps a USERS row: unique login, password, three name parts, a login-attempt counter, an insert
 * timestamp, and eager links to role, status and an optional service provider. It is audited
 * through CodedEntity and LoggingBean. PROPERTIES_MAP lists the tracked properties, getLoggedCode
 * names the row by login, and getEntityName gives the table name. getServiceProviderName and
 * getServiceProviderGuid read through the provider link and return null when there is none; both
 * are transient, so they add no columns.
 */
package com.valritix.kan.dbaccess.model;

import com.valritix.kan.dbaccess.hibernate.LoggingBean;
import com.valritix.kan.dbaccess.model.audit.CodedEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Пользователь системы.
 */
@Entity
@Table(name = "USERS")
public class Users implements Serializable, CodedEntity, LoggingBean {

    /** свойства, изменения которых пишутся в журнал -> код свойства (без пароля и счётчика попыток входа) */
    private static final Map<String, String> PROPERTIES_MAP = new HashMap<>();

    static {
        PROPERTIES_MAP.put("login", "LOGIN");
        PROPERTIES_MAP.put("firstName", "FIRST_NAME");
        PROPERTIES_MAP.put("lastName", "LAST_NAME");
        PROPERTIES_MAP.put("secondName", "SECOND_NAME");
        // Association properties are keyed by property name and coded by their join column, e.g.
        // userRoles to ROLE_CODE. guid and insertDate have no entry either.
        PROPERTIES_MAP.put("userRoles", "ROLE_CODE");
        PROPERTIES_MAP.put("userStatuses", "STATUS_CODE");
        PROPERTIES_MAP.put("serviceProvider", "SP_GUID");
    }

    private String guid;
    private String login;
    private String password;
    private String firstName;
    private String lastName;
    private String secondName;
    private UserRoles userRoles;
    private UserStatuses userStatuses;
    private ServiceProviders serviceProvider;
    /**
     * A byte holds -128 to 127; (byte) (127 + 1) is -128, so a counter stepped past 127 turns
     * negative.
     */
    private byte loginAttempts;
    private Date insertDate;

    @Id
    @Column(name = "GUID")
    public String getGuid() {
        return guid;
    }

    /**
     * No generator is declared, so guid is assigned before saving.
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Declared unique; where the database has that constraint, saving a second user with the same
     * login fails on flush.
     */
    @Column(name = "LOGIN", unique = true)
    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    @Column(name = "PASSWORD")
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Column(name = "FIRST_NAME")
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Column(name = "LAST_NAME")
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Column(name = "SECOND_NAME")
    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    /**
     * All three links are EAGER, so role, status and provider arrive with the user; the provider's
     * own smevSettings stays lazy.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ROLE_CODE")
    public UserRoles getUserRoles() {
        return userRoles;
    }

    public void setUserRoles(UserRoles userRoles) {
        this.userRoles = userRoles;
    }

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "STATUS_CODE")
    public UserStatuses getUserStatuses() {
        return userStatuses;
    }

    public void setUserStatuses(UserStatuses userStatuses) {
        this.userStatuses = userStatuses;
    }

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "SP_GUID")
    public ServiceProviders getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(ServiceProviders serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Column(name = "LOGIN_ATTEMPTS")
    public byte getLoginAttempts() {
        return loginAttempts;
    }

    public void setLoginAttempts(byte loginAttempts) {
        this.loginAttempts = loginAttempts;
    }

    /**
     * TIMESTAMP keeps the time. This class never fills the field, so it holds whatever was set or
     * loaded.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "INSERT_DATE")
    public Date getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }

    @Transient
    public String getServiceProviderName() {
        // Null when the user has no provider; otherwise the provider's name.
        return serviceProvider == null ? null : serviceProvider.getName();
    }

    @Transient
    public String getServiceProviderGuid() {
        return serviceProvider == null ? null : serviceProvider.getGuid();
    }

    /**
     * @return логин пользователя
     */
    @Override
    @Transient
    public String getLoggedCode() {
        // Audit entries name the user by login rather than guid; login is declared unique.
        return login;
    }

    @Override
    @Transient
    public Map<String, String> getLoggingPropertiesMap() {
        // Shared static map, not a copy.
        return PROPERTIES_MAP;
    }

    @Override
    @Transient
    public String getEntityName() {
        // Fixed string equal to the table name.
        return "USERS";
    }
}
