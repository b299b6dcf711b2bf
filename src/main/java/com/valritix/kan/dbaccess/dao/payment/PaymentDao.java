package com.valritix.kan.dbaccess.dao.payment;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.datatypes.PaymentSearchCriteria;
import com.valritix.kan.dbaccess.model.Payment;
import com.valritix.kan.dbaccess.model.SearchResult;

import java.util.List;

public interface PaymentDao extends CommonCRUDDao<Payment> {

    /**
     * Поиск платежей
     * @param searchCriteria
     * @param pagingCriteria
     * @return
     */
    public SearchResult<Payment> search(PaymentSearchCriteria searchCriteria, PagingCriteria pagingCriteria);

    /**
     * Pages through active payments of one service.
     */
    public SearchResult<Payment> searchForService(String service, PagingCriteria pagingCriteria);
    
    /**
     * Sum of active payments for the service, in whole units (amount divided by 100).
     */
    public Double getPaymentsSumForService(String service);

    /**
     *
     * @param bankBik
     * @param systemIdentifier
     * @return список активных платежей
     */
    public List<Payment> checkForDuplicates(String bankBik, String systemIdentifier);
    
    /**
     * Получение общей суммы всех активных платежей для услуги, с учетом наличия кода начисления
     * @param service used UUID
     * @param isBillIdNull only payments without supplier bill id
     * @return payments sum
     */
    public Double getPaymentsSumForService(String service, boolean isBillIdNull);

    /**
     * Only active payments are returned, so inactive guids are simply absent from the list.
     */
    public List<Payment> getByIds(List<String> guids);

}
