package com.valritix.kan.ui.service.remote;

import com.valritix.kan.dbaccess.dao.baseparams.ServiceSimpleBaseParamsDao;
import com.valritix.kan.dbaccess.model.BaseParamValues;
import com.valritix.kan.dbaccess.model.ServiceSimpleBaseParams;

import org.dozer.CustomConverter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Dozer converter "paymentTypeValue" (dozer/registry.xml, Charge -> ChargeType): a charge keeps the guid of the
 * chosen value of the PaymentType base parameter, the registry takes the value itself.
 */
@Component
public class PaymentTypeValueConverter implements CustomConverter {

    @Autowired
    private ServiceSimpleBaseParamsDao serviceSimpleBaseParamsDao;

    @Override
    public Object convert(Object destination, Object source, Class<?> destinationClass, Class<?> sourceClass) {
        ServiceSimpleBaseParams paymentType = serviceSimpleBaseParamsDao.getById(ServiceSimpleBaseParams.PARAM_PAYMENTTYPE);
        if (source != null && paymentType != null) {
            for (BaseParamValues value : paymentType.getBaseParamValues()) {
                if (source.equals(value.getGuid())) {
                    return value.getParamValue();
                }
            }
        }
        return source;
    }
}
