/*
 * Declares data access for ChargeRules: shared CRUD from CommonCRUDDao, a paged search by
 * RulesSearchCriteria, and a bounded fetch of rules that are due.
 */
package com.valritix.kan.dbaccess.dao.charges;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.datatypes.RulesSearchCriteria;
import com.valritix.kan.dbaccess.model.ChargeRules;
import com.valritix.kan.dbaccess.model.SearchResult;

import java.util.Date;
import java.util.List;

public interface ChargeRulesDao extends CommonCRUDDao<ChargeRules>{

    SearchResult<ChargeRules> search(RulesSearchCriteria searchCriteria, PagingCriteria paging);

    /**
     * Returns at most count active rules whose next date falls before currentDate.
     */
    List<ChargeRules> getReadyRules(int count, Date currentDate);

}
