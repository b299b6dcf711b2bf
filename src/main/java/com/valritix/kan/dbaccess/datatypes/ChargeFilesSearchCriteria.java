/*
 * Mutable bean holding four optional filters for charge files: provider guid, a date range and a
 * status, each null until set.
 */
package com.valritix.kan.dbaccess.datatypes;

import java.util.Date;

/**
 * Условия поиска файлов начислений поставщика.
 */
public class ChargeFilesSearchCriteria {

    private String spGuid;
    /**
     * Dates are stored and returned by reference, so mutating the Date object after setDateFrom or
     * setDateTo changes these criteria too.
     */
    private Date dateFrom;
    private Date dateTo;
    private String status;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
