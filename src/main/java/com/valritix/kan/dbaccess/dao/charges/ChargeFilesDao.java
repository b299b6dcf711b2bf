/*
 * Declares data access for ChargeFiles records: the shared CRUD operations from CommonCRUDDao plus
 * one paged search driven by ChargeFilesSearchCriteria and PagingCriteria, returned as a
 * SearchResult.
 */
package com.valritix.kan.dbaccess.dao.charges;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.datatypes.ChargeFilesSearchCriteria;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.model.ChargeFiles;
import com.valritix.kan.dbaccess.model.SearchResult;

public interface ChargeFilesDao extends CommonCRUDDao<ChargeFiles>{

    SearchResult<ChargeFiles> search(ChargeFilesSearchCriteria searchCriteria, PagingCriteria paging);
}
