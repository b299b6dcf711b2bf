/*
 * CRUD data access contract for ServiceProviders plus one paged search driven by a
 * ServiceProvidersSearchCriteria filter.
 */
package com.valritix.kan.dbaccess.dao.serviceprovider;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.datatypes.ServiceProvidersSearchCriteria;
import com.valritix.kan.dbaccess.model.SearchResult;
import com.valritix.kan.dbaccess.model.ServiceProviders;

public interface ServiceProvidersDao extends CommonCRUDDao<ServiceProviders> {

    /**
     * Takes the filter and the page settings together; the matching rows come back wrapped in a
     * SearchResult.
     */
    SearchResult<ServiceProviders> search(ServiceProvidersSearchCriteria searchCriteria, PagingCriteria pagingCriteria);
}
