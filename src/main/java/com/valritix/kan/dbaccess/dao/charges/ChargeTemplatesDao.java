/*
 * Declares data access for ChargeTemplates: shared CRUD from CommonCRUDDao, a paged search by
 * TemplatesSearchCriteria, and a source of new template numbers.
 */
package com.valritix.kan.dbaccess.dao.charges;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.datatypes.TemplatesSearchCriteria;
import com.valritix.kan.dbaccess.model.ChargeTemplates;
import com.valritix.kan.dbaccess.model.SearchResult;

public interface ChargeTemplatesDao extends CommonCRUDDao<ChargeTemplates>{

    SearchResult<ChargeTemplates> search(TemplatesSearchCriteria searchCriteria, PagingCriteria paging);

    /**
     * The implementation takes each number from the TEMPLATES_UNIQUE_NUMBER sequence.
     */
    Long getNextUniqueTemplateNumber();
}
