package com.valritix.kan.dbaccess.dao.charges;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.datatypes.ChargesSearchCriteria;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.model.Charge;
import com.valritix.kan.dbaccess.model.SearchResult;

import java.util.List;

/**
 * Charge queries beyond the common CRUD set. Sums come back in whole units, meaning the stored
 * amount divided by 100.
 */
public interface ChargesDao extends CommonCRUDDao<Charge> {

    /**
     * Поиск начислений
     * @param searchCriteria
     * @param pagingCriteria
     * @return
     */
	public SearchResult<Charge> search(ChargesSearchCriteria searchCriteria, PagingCriteria pagingCriteria);

    /**
     * Получение общей суммы всех начислений для услуги
     * @param service
     * @return
     */
	public Double getChargesSumForService(String service);

    /**
     *
     * @param billId
     * @return начисление
     */
    public Charge getByBillId(String billId);
    
    /**
     * @return общее кол-во всех начислений
     */
    public long getChargesCount();

    /**
     * Generates unique bill id
     * @return  next identifier
     */
    public Long getNextUniqueChargeCode();

    /**
     *
     * @param guids
     * @return returns unique bill identifiers of those sent charges which are corresponding to
     * guids and have no quittances or have quittances with status other than "1"
     */
    public List<String> getChargeBillIds(List<String> guids);

    /**
     * Not more than maxResult records with true in isNeedStatus field
     * @param maxResult int
     * @return List<Charge> charges
     */
    public List<Charge> getByIsNeedStatusWithMaxResult(int maxResult);
   
}
