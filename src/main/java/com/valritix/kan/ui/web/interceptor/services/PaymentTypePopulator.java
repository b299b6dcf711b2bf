/*
 * Puts the payment types into each view as "paymentTypes", taken from the payment-type base
 * parameter. The map is built on the first request that any instance handles. It is then kept in a
 * static field shared by all instances and threads, so later changes to the base parameter are not
 * seen while the class stays loaded.
 */
package com.valritix.kan.ui.web.interceptor.services;

import com.valritix.kan.dbaccess.model.BaseParamValues;
import com.valritix.kan.dbaccess.model.ServiceSimpleBaseParams;
import com.valritix.kan.ui.service.baseparams.SimpleBaseParamsService;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * @see SimpleBaseParamsService
 *
 * Типы платежа берем из базового параметра
 *
 * Кэш типов платежа заполняется один раз при первом обращении
 */
public class PaymentTypePopulator extends HandlerInterceptorAdapter {

    @Autowired
    private SimpleBaseParamsService service;

    @Override
    public void postHandle(
            HttpServletRequest request,
            HttpServletResponse response,
            Object handler,
            ModelAndView modelAndView) throws Exception {

        modelAndView.addObject("paymentTypes", getCache());
    }

    /**
     * volatile lets threads read the published map without locking; null means it has not been
     * built yet.
     */
    private static volatile Map<String, String> cache = null;

    /**
     * Double-checked locking: the outer check skips the lock once the map exists, and the inner
     * check stops two threads that both saw null from building it twice.
     */
    private Map<String, String> getCache() {
        if (cache == null) {
            synchronized(PaymentTypePopulator.class) {
                if (cache == null) {
                    Set<BaseParamValues> cacheRaw = service
                            .getSimpleBaseParam(ServiceSimpleBaseParams.PARAM_PAYMENTTYPE)
                            .getBaseParamValues();
                    // Публикуем кэш только после полного заполнения
                    Map<String, String> filled = new HashMap<String, String>(cacheRaw.size());
                    // HashMap gives no order, so the options may appear in any sequence.
                    for (BaseParamValues item : cacheRaw) {
                        // Keys are value GUIDs and labels join label and value, e.g. label "Cash"
                        // and value "01" give "Cash - 01".
                        filled.put(
                                item.getGuid(),
                                item.getLabel() + " - " + item.getParamValue());
                    }
                    cache = filled;
                }
            }
        }

        return cache;
    }
}
