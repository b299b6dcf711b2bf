package com.valritix.kan.dbaccess.dao.accounts;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.model.Accounts;

import java.util.List;

public interface AccountsDao extends CommonCRUDDao<Accounts> {

    List<Accounts> getAccountsBySpGuid(String spGuid);

    /**
     * @return число счетов по умолчанию (kind = 0) поставщика
     */
    long getDefaultCount(String spGuid);

    /**
     * @return первый счёт по умолчанию поставщика или null
     */
    Accounts getFirstDefaultAccount(String spGuid);
}
