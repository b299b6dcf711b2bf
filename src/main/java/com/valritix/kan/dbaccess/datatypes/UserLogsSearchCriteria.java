/*
 * Mutable filter bean read by UserLogsDaoImpl.search, where each non-null date and each non-blank
 * string adds one restriction to the UserLogs query.
 */
package com.valritix.kan.dbaccess.datatypes;

import java.util.Date;

/**
 * Условия поиска в журнале пользователей.
 */
public class UserLogsSearchCriteria {

    private String logType;
    /**
     * Matched against the guid of the logged user's service provider, not a column of the log
     * itself.
     */
    private String spGuid;
    private Date dateFrom;
    private Date dateTo;
    private String actionCode;
    /**
     * Despite the name, compared with the id of the linked Entities row.
     */
    private String entityType;

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getSpGuid() {
        return spGuid;
    }

    public void setSpGuid(String spGuid) {
        this.spGuid = spGuid;
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public void setDateTo(Date dateTo) {
        this.dateTo = dateTo;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }
}
