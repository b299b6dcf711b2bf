/*
 * Maps one USER_LOGS row: when it happened, a log type, the user, the action, the kind of object,
 * an object code and a text of changes. The three references to Users, UserActions and Entities
 * are fetched eagerly, so loading an entry loads those rows with it, and they stay usable after
 * the session ends. All mapping sits on the getters, so JPA uses property access.
 */
package com.valritix.kan.dbaccess.model.audit;

import com.valritix.kan.dbaccess.model.Users;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Запись журнала: действие пользователя на сайте (SITE) или изменение данных (DATABASE).
 */
@Entity
@Table(name = "USER_LOGS")
public class UserLogs implements Serializable {

    /**
     * No generator is declared, so the guid must be set before the entry is persisted.
     */
    private String guid;
    private Date logDate;
    private String logType;
    private Users user;
    private UserActions userAction;
    private Entities entity;
    private String objectCode;
    private String changes;

    @Id
    @Column(name = "GUID")
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * TIMESTAMP keeps the time of day as well as the date, so entries made on the same day still
     * order by moment.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "LOG_DATE")
    public Date getLogDate() {
        return logDate;
    }

    public void setLogDate(Date logDate) {
        this.logDate = logDate;
    }

    @Column(name = "LOG_TYPE")
    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    /**
     * Each eager reference pulls its row in with the entry. Switching one to lazy would need an
     * open session wherever it is read.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "USER_GUID")
    public Users getUser() {
        return user;
    }

    public void setUser(Users user) {
        this.user = user;
    }

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ACTION_CODE")
    public UserActions getUserAction() {
        return userAction;
    }

    public void setUserAction(UserActions userAction) {
        this.userAction = userAction;
    }

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ENTITY_ID")
    public Entities getEntity() {
        return entity;
    }

    public void setEntity(Entities entity) {
        this.entity = entity;
    }

    @Column(name = "OBJECT_CODE")
    public String getObjectCode() {
        return objectCode;
    }

    public void setObjectCode(String objectCode) {
        this.objectCode = objectCode;
    }

    @Column(name = "CHANGES")
    public String getChanges() {
        return changes;
    }

    public void setChanges(String changes) {
        this.changes = changes;
    }
}
