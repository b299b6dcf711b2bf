package com.valritix.kan.dbaccess.dao.services;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.model.ServiceParameter;

import java.util.List;

/**
 * Parameter definitions of a service. Both queries below select parameters by the guid of their
 * service.
 */
public interface ServiceParametersDao extends CommonCRUDDao<ServiceParameter>{

    /**
     * Возвращает порядковый номер для нового параметра услуги:
     * наибольший seqNumber плюс один, или 1, если параметров нет.
     * @param serviceGuid - Guid услуги
     * @return следующий порядковый номер
     */
    Integer getNextSequenceNumberValue(String serviceGuid);

    /**
     * Получение дополнительных параметров услуги, не взятых из схемы,
     * в порядке seqNumber
     * @param serviceGuid - Guid услуги
     */
    List<ServiceParameter> getAdditionalServiceParameters(String serviceGuid);
}
