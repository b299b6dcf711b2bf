package com.valritix.kan.dbaccess.dao.audit;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.model.audit.UserActions;

import java.util.List;

public interface UserActionsDao extends CommonCRUDDao<UserActions> {

    /**
     * @param type SITE или DATABASE
     * @return действия этого типа по названию
     */
    List<UserActions> searchByType(String type);
}
