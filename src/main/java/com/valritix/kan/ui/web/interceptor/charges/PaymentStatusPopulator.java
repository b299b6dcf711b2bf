/*
 * Loads every payment status and labels each one with its code joined to its name. The map is
 * passed through ManCollectionUtils.sortMapByValues and the result is added to the model as
 * paymentStatuses.
 */
package com.valritix.kan.ui.web.interceptor.charges;

import com.valritix.kan.dbaccess.dao.payment.PaymentStatusesDao;
import com.valritix.kan.dbaccess.model.PaymentStatus;
import com.valritix.kan.ui.util.ManCollectionUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/** Добавляет к ModelAndView список статусов платежа. 
 */
public class PaymentStatusPopulator extends HandlerInterceptorAdapter {

	@Autowired
	private PaymentStatusesDao paymentStatusesDao;
	
    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {

    	List<PaymentStatus> paymentStatuses = paymentStatusesDao.getAll();
    	
    	Map<String, String> result = new LinkedHashMap<>();
    	for(PaymentStatus paymentStatus:paymentStatuses) {
    		// For code "10" and name "Accepted" the label is "10 - Accepted". A repeated code
    		// keeps its first position but takes the later label.
    		result.put(paymentStatus.getCode(), paymentStatus.getCode()+" - "+paymentStatus.getName());
    	}
    	
        // The view gets the map returned by the utility, not the LinkedHashMap built above, and no
        // "any" placeholder is added.
        modelAndView.addObject("paymentStatuses", ManCollectionUtils.sortMapByValues(result));
    }

}
