/*
 * CRUD data access contract for UserLogs journal rows plus a filtered, paged search, implemented
 * by UserLogsDaoImpl.
 */
package com.valritix.kan.dbaccess.dao.userlogs;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.datatypes.UserLogsSearchCriteria;
import com.valritix.kan.dbaccess.model.SearchResult;
import com.valritix.kan.dbaccess.model.audit.UserLogs;

public interface UserLogsDao extends CommonCRUDDao<UserLogs> {

    SearchResult<UserLogs> search(UserLogsSearchCriteria searchCriteria, PagingCriteria pagingCriteria);
}
