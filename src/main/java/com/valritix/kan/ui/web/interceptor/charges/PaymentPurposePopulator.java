/*
 * Loads every payment purpose and labels each one with its code joined to its name. The map is
 * passed through ManCollectionUtils.sortMapByValues and the result is added to the model as
 * paymentPurposes.
 */
package com.valritix.kan.ui.web.interceptor.charges;

import com.valritix.kan.dbaccess.dao.payment.PaymentPurposesDao;
import com.valritix.kan.dbaccess.model.PaymentPurpose;
import com.valritix.kan.ui.util.ManCollectionUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Добавляет к ModelAndView список кодовых назначений платежа. 
 */
public class PaymentPurposePopulator extends HandlerInterceptorAdapter {

	@Autowired
	private PaymentPurposesDao paymentPurposesDao;
	
    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {

    	List<PaymentPurpose> paymentPurposes = paymentPurposesDao.getAll();
    	
    	Map<String, String> result = new LinkedHashMap<>();
    	for(PaymentPurpose paymentPurpose:paymentPurposes) {
    		// For code "01" and name "Rent" the label is "01 - Rent". Because each label starts
    		// with its code, a lexical ordering of the labels compares the code text first.
    		result.put(paymentPurpose.getCode(), paymentPurpose.getCode()+" - "+paymentPurpose.getName());
    	}
    	
        // The view gets the map returned by sortMapByValues, not the LinkedHashMap built above, so
        // DAO order alone does not decide what the view sees.
        modelAndView.addObject("paymentPurposes", ManCollectionUtils.sortMapByValues(result));
    }

}
