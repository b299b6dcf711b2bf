/*
 * Holds log search filters as unparsed strings on top of the shared search criteria. The log type
 * can be set to any value through setLogType, or fixed by the two helper setters. Any later setter
 * overwrites an earlier one, so the last call wins.
 */
package com.valritix.kan.ui.model.userlogs;

import com.valritix.kan.ui.model.SearchCriteria;

/**
 * Условия поиска в журнале действий (SITE) или изменений данных (DATABASE); даты в формате dd.MM.yyyy.
 */
public class UiUserLogsSearchCriteria extends SearchCriteria {

    private String logType;
    private String spGuid;
    /**
     * The date is stored exactly as given, so nothing here parses it or checks it against dateTo.
     */
    private String dateFrom;
    private String dateTo;
    private String actionCode;
    private String entityType;

    public String getLogType() {
        return logType;
    }

    /**
     * Accepts any string, including values other than the two constants that the helper setters
     * write.
     */
    public void setLogType(String logType) {
        this.logType = logType;
    }

    /**
     * Overwrites a type set earlier through setLogType or setDatabaseLogType.
     */
    public void setSiteLogType() {
        this.logType = "SITE";
    }

    public void setDatabaseLogType() {
        this.logType = "DATABASE";
    }

    public String getSpGuid() {
        return spGuid;
    }

    public void setSpGuid(String spGuid) {
        this.spGuid = spGuid;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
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
