/*
 * Holds a payment search on top of the inherited search criteria: the identifying items, a date
 * range kept as strings, a mode flag, a page size that defaults to 10, a request date and a total
 * count. Two helpers turn the item list into a deduplicated set of payer bill ids. The sync
 * variant first changes some items' country code, so it alters the list it reads.
 */
package com.valritix.kan.ui.model.payment;

import com.valritix.kan.ui.model.SearchCriteria;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PaymentsRequestCriteria extends SearchCriteria {

    private List<PaymentsRequestItem> items;

    private String dateFrom;
    
    private String dateTo;
    
    private boolean uinMode = false;

    private int maxItems = 10;
    
    private Date requestDate;
    
    private int totalItems;
    
    
    public List<PaymentsRequestItem> getItems() {
        return items;
    }

    public void setItems(List<PaymentsRequestItem> items) {
        this.items = items;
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
    
    /**
     * The HashSet merges items that share an id into one entry and loses their order. Items must
     * be set first, because the loop reads the field directly.
     */
    public Set<String> getPayerBillIds() {
        Set<String> payerBillIds = new HashSet<>();
        for (PaymentsRequestItem item : items) {
            payerBillIds.add(item.getPayerBillId());
        }
        return payerBillIds;
    }
    
    public Set<String> getPayerBillIdsForSyncPayments(){
    	Set<String> payerBillIds = new HashSet<>();
        for (PaymentsRequestItem item : items) {
        	// Items of type "10" get country code "999" before their id is built, and the change
        	// stays on the item after the call.
        	if ("10".equals(item.getType())) {
        		item.setCountryCode("999");
        	}
            payerBillIds.add(item.getPayerBillId(true));
        }
        return payerBillIds;
    }

	public boolean isUinMode() {
		return uinMode;
	}

	public void setUinMode(boolean uinMode) {
		this.uinMode = uinMode;
	}

	public int getMaxItems() {
		return maxItems;
	}

	public void setMaxItems(int maxItems) {
		this.maxItems = maxItems;
	}

	public Date getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(Date requestDate) {
		this.requestDate = requestDate;
	}

	public int getTotalItems() {
		return totalItems;
	}

	public void setTotalItems(int totalItems) {
		this.totalItems = totalItems;
	}
}
