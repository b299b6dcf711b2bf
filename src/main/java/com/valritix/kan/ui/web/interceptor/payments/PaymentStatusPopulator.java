/*
 * Builds the payment-status choices for a view and stores them in the model as "paymentStatuses".
 * The first entry is an "any" label keyed by an empty string, and it is added on every request
 * with no URI exclusions. Each status from the DAO follows, keyed by its code.
 */
package com.valritix.kan.ui.web.interceptor.payments;

import com.valritix.kan.dbaccess.dao.payment.PaymentStatusesDao;
import com.valritix.kan.dbaccess.model.PaymentStatus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;
import org.springframework.web.servlet.support.RequestContextUtils;

/**
 * Интерсептор для заполнения окружения данными для списка статусов
 */
public class PaymentStatusPopulator extends HandlerInterceptorAdapter {

    @Resource
    protected MessageSource messageSource;
    
    @Autowired
    private PaymentStatusesDao paymentStatusesDao;

    @Override
    public void postHandle(
            HttpServletRequest request,
            HttpServletResponse response,
            Object handler,
            ModelAndView modelAndView) throws Exception {

        // The locale is resolved from the request so the "any" label is in the user's language.
        final Locale locale = RequestContextUtils.getLocale(request);
        List<PaymentStatus> paymentStatuses = paymentStatusesDao.getAll();
        Map<String, String> paymentStatusesMap = new LinkedHashMap<String, String>();
        // Putting the empty key first makes it the first option because LinkedHashMap keeps
        // insertion order; a missing message key yields an empty label.
        paymentStatusesMap.put("", messageSource.getMessage("kan.select.any", null, "", locale));
        for(PaymentStatus paymentStatus : paymentStatuses) {
        	// Statuses keep DAO order; a repeated code keeps its first position but takes the last
        	// name.
        	paymentStatusesMap.put(paymentStatus.getCode(), paymentStatus.getName());
        }
        modelAndView.addObject("paymentStatuses", paymentStatusesMap);
    }
}
