/*
 * Data access for users: generic CRUD plus lookup by login, resetting a login counter and a
 * filtered, paged search.
 */
package com.valritix.kan.dbaccess.dao;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.datatypes.UserSearchCriteria;
import com.valritix.kan.dbaccess.model.SearchResult;
import com.valritix.kan.dbaccess.model.Users;

public interface UsersDao extends CommonCRUDDao<Users> {

    /**
     * @return null, если пользователя с таким логином нет
     */
    Users getByLogin(String login);

    /**
     * Sets the login attempt counter back to zero for the given login.
     */
    void resetLoginAttempts(String login);

    /**
     * Filters come from searchCriteria; paging and sort come from pagingCriteria.
     */
    SearchResult<Users> search(UserSearchCriteria searchCriteria, PagingCriteria pagingCriteria);
}
