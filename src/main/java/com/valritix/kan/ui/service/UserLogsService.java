/*
 * Runs a paged search of user log entries. Dozer maps the same UI criteria twice, once into the
 * DAO filter type and once into paging criteria. The DAO result is then turned back into a
 * PagedListHolder.
 */
package com.valritix.kan.ui.service;

import com.valritix.kan.dbaccess.dao.userlogs.UserLogsDao;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.datatypes.UserLogsSearchCriteria;
import com.valritix.kan.dbaccess.model.SearchResult;
import com.valritix.kan.dbaccess.model.audit.UserLogs;
import com.valritix.kan.ui.model.userlogs.UiUserLogsSearchCriteria;
import com.valritix.kan.ui.util.PagedListHolder;

import org.dozer.Mapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserLogsService {

    @Autowired
    private Mapper mapper;

    @Autowired
    private UserLogsDao userLogsDao;

     public PagedListHolder<UserLogs> searchUserLogs(UiUserLogsSearchCriteria searchCriteria){
         UserLogsSearchCriteria dbSearchCriteria = mapper.map(searchCriteria, UserLogsSearchCriteria.class);
         PagingCriteria pagingCriteria = mapper.map(searchCriteria, PagingCriteria.class);
         SearchResult<UserLogs> result = userLogsDao.search(dbSearchCriteria, pagingCriteria);
         // The holder's paging fields come from the criteria the DAO returns. The page rows are
         // attached after the mapping.
         PagedListHolder<UserLogs> ph = mapper.map(result.getPagingCriteria(), PagedListHolder.class);
         ph.setPageList(result.getResult());
         return ph;
     }

}
