package com.valritix.kan.ui.service.payment;

import com.valritix.kan.common.util.DateUtils;
import com.valritix.kan.dbaccess.dao.payment.PaymentDao;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.datatypes.PaymentSearchCriteria;
import com.valritix.kan.dbaccess.model.Payment;
import com.valritix.kan.dbaccess.model.SearchResult;
import com.valritix.kan.ui.model.SearchCriteria;
import com.valritix.kan.ui.model.payment.PaymentsRequestCriteria;
import com.valritix.kan.ui.model.payment.UiPaymentSearchCriteria;
import com.valritix.kan.ui.service.exception.PaymentNotFoundException;
import com.valritix.kan.ui.service.exception.UnpException;
import com.valritix.kan.ui.service.remote.UnpService;
import com.valritix.kan.ui.util.ControllerUtils;
import com.valritix.kan.ui.util.PagedListHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dozer.Mapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class PaymentService {
    @Autowired
    private PaymentDao paymentDao;

    @Autowired
    private Mapper mapper;

    @Autowired
    private UnpService unpService;

    @Autowired
    private PaymentSettingService paymentSettingService;

    /**
     * Метод для поиска платежей
     *
     * @param paymentSearchCriteria критерии поиска
     * @return данные для отображения на странице
     */
    public PagedListHolder<Payment> search(UiPaymentSearchCriteria paymentSearchCriteria) {
        PaymentSearchCriteria searchCriteria = mapper.map(paymentSearchCriteria, PaymentSearchCriteria.class);
        // Set after mapping, so it overrides any provider guid the UI criteria carried. Results
        // are limited to the provider in the session.
        searchCriteria.setSpGuid(ControllerUtils.getProviderGuidFromSession());
        // The same UI criteria are mapped twice: once for filters and once for paging.
        SearchResult<Payment> result = paymentDao.search(searchCriteria,
                mapper.map(paymentSearchCriteria, PagingCriteria.class));
        // Paging state comes from the DAO result, not the request, so the holder reflects the
        // paging the DAO applied.
        PagedListHolder<Payment> listHolder = mapper.map(result.getPagingCriteria(), PagedListHolder.class);
        listHolder.setPageList(result.getResult());
        return listHolder;
    }

    /**
     * Метод для поиска платежей по услуге счета
     *
     * @param serviceGuid услуга счета
     * @return список платежей для отображения на странице
     */
    public PagedListHolder<Payment> searchForService(String serviceGuid, SearchCriteria criteria) {
        // Unlike search, there is no session provider filter here. Only the service guid restricts
        // the results.
        SearchResult<Payment> result = paymentDao.searchForService(serviceGuid,
                mapper.map(criteria, PagingCriteria.class));
        PagedListHolder<Payment> listHolder = mapper.map(result.getPagingCriteria(), PagedListHolder.class);
        listHolder.setPageList(result.getResult());
        return listHolder;
    }

    /**
     * Метод для получения платежа по идентификатору
     *
     * @param guid идентфикатор платежа
     * @return платеж
     * @throws PaymentNotFoundException в случае, если платеж не найден
     */
    public Payment getByGuid(String guid) throws PaymentNotFoundException {
        Payment payment = paymentDao.getById(guid);
        // Never returns null. A missing payment is always reported by exception.
        if (payment == null) {
            throw new PaymentNotFoundException("Платеж не найден");
        }
        return payment;
    }

    @Transactional(rollbackFor = Exception.class)
    public void syncPayments() {
        // The date returned by the payment export becomes the new revision date. The quittance
        // export does not affect it.
        Date newRevisionDate = unpService.exportPaymentData();
        unpService.exportQuittanceData();
        // Updated last, so the revision date advances only when both exports return without
        // throwing.
        paymentSettingService.updateRevisionDate(newRevisionDate);
    }

    /**
     * Запрос платежей по УИН или по идентификаторам плательщиков формы (за её период). Полученные платежи
     * сохраняются и по мере разбора ответа попадают в holder; при ошибке реестра (UnpException, проверяемое)
     * в нём остаются полученные до неё, и транзакция их не откатывает.
     */
    @Transactional
    public void syncPayments(PaymentsRequestCriteria criteria, PagedListHolder<Payment> holder) throws UnpException {
        try {
            unpService.exportPaymentDataByIds(criteria.getPayerBillIdsForSyncPayments(), criteria.isUinMode(),
                    DateUtils.silentParse(criteria.getDateFrom(), "dd.MM.yyyy"),
                    DateUtils.enforceTime(DateUtils.silentParse(criteria.getDateTo(), "dd.MM.yyyy")),
                    holder.getPageList());
        } finally {
            holder.setTotalElements(holder.getPageList().size());
        }
    }

    /**
     * Активные платежи с данными guid (для протокола); пустой список, если guid нет.
     */
    @Transactional(readOnly = true)
    public List<Payment> getByGuids(List<String> guids) {
        return guids == null || guids.isEmpty() ? new ArrayList<Payment>() : paymentDao.getByIds(guids);
    }

    public Double getPaymentsSumForService(String serviceGuid  ) {
        return paymentDao.getPaymentsSumForService(serviceGuid);
    }

    /**
     * Passes the bill-id flag straight through to the DAO.
     */
    public Double getPaymentsSumForService(String serviceGuid, boolean isBillIdNull) {
        return paymentDao.getPaymentsSumForService(serviceGuid,isBillIdNull);
    }

}
