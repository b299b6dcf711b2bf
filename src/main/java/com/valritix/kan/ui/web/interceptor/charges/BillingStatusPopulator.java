/*
 * Loads every quittance status from the DAO and adds them to the model as billingStatuses. An
 * empty-key entry with the localized "any" label comes first, for filtering by no status. Each
 * status code maps to a display text that joins its code and name.
 */
package com.valritix.kan.ui.web.interceptor.charges;

import com.valritix.kan.dbaccess.dao.quittance.QuittanceStatusesDao;
import com.valritix.kan.dbaccess.model.QuittanceStatus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;
import org.springframework.web.servlet.support.RequestContextUtils;

/** Добавляет к ModelAndView перечень статусов квитовки */
public class BillingStatusPopulator extends HandlerInterceptorAdapter {

	@Autowired
	private QuittanceStatusesDao quittanceStatusesDao;
	
	@Autowired
	private MessageSource messageSource;
	
    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, 
    		ModelAndView modelAndView) throws Exception {
    	
    	List<QuittanceStatus> quittanceStatuses = quittanceStatusesDao.getAll();
    	
    	Map<String, String> result = new LinkedHashMap<>();
    	Locale locale = RequestContextUtils.getLocale(request);
    	// This is put in first so the LinkedHashMap shows the "any" option at the top. The empty
    	// key stands for no filter, and a missing message key gives an empty label.
    	result.put("", messageSource.getMessage("kan.select.any", null, "", locale));
    	for(QuittanceStatus quittanceStatus: quittanceStatuses) {
    		// For code "05" and name "Paid" the label is "05 - Paid". A status with an empty code
    		// would replace the "any" label while keeping its first position.
    		result.put(quittanceStatus.getCode(), quittanceStatus.getCode()  + " - " + quittanceStatus.getName());
    	}
    	
        modelAndView.addObject("billingStatuses", result);
    }

}
