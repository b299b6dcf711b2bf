package com.valritix.kan.dbaccess.dao.services;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.datatypes.ServicesSearchCriteria;
import com.valritix.kan.dbaccess.model.SearchResult;
import com.valritix.kan.dbaccess.model.Services;

import java.util.List;

/**
 * Data access for Services. Lookups by code or provider guid return a null or an empty list when
 * nothing matches, never an exception.
 */
public interface ServicesDao extends CommonCRUDDao<Services>{

    /**
     * Поиск услуги по коду.
     * @param code - код услуги
     * @return услуга с этим кодом или null
     */
    Services getByCode(String code);

    /**
     * Blank name or guid filters and a null activity are ignored. Results are paged and sorted as
     * pagingCriteria says.
     */
    SearchResult<Services> search(ServicesSearchCriteria searchCriteria,
            PagingCriteria pagingCriteria);

    /**
     * Возвращает следующее значение последовательности уникальных номеров услуг
     */
    Long getNextUniqueServiceNumber();

    /**
     * Возвращает все услуги поставщика.
     * @param spGuid - GUID поставщика услуг
     */
    List<Services> searchSpServices(String spGuid);

    /**
     * Возвращает услуги поставщика, по которым можно выставить начисление.
     * @param spGuid - GUID поставщика услуг
     * @return   - список услуг
     */
    List<Services> searchSpServicesForCharge(String spGuid);

    /**
     * Возвращает услуги поставщика в категории каталога, по которым можно выставить начисление.
     * @param spGuid - GUID поставщика услуг
     * @param categoryGuid - GUID категории каталога
     * @return   - список услуг
     */
    List<Services> searchSpServicesForChargeByCategory(String spGuid, String categoryGuid);
}
