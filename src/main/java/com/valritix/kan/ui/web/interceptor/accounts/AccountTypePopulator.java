/*
 * Translates the account type codes from AccountTypeService into labels for the request locale and
 * adds them to the model as accountTypes. The values of the service map are used as message keys,
 * and its keys are kept as the option values.
 */
package com.valritix.kan.ui.web.interceptor.accounts;

import com.valritix.kan.ui.service.account.AccountTypeService;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;
import org.springframework.web.servlet.support.RequestContextUtils;

/** Добавляет к ModelAndView список кодов типов счетов с переводами. */
public class AccountTypePopulator extends HandlerInterceptorAdapter {

	@Resource
	protected MessageSource messageSource;

	@Autowired
	protected AccountTypeService accountTypeService;

	@Transactional
	@Override
	public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
			ModelAndView modelAndView) throws Exception {

		Locale locale = RequestContextUtils.getLocale(request);

		// The 2 is only an initial capacity, and the map grows as more types arrive. A
		// LinkedHashMap keeps the order in which the service map is iterated.
		Map<String, String> uiMap = new LinkedHashMap<>(2);
		Map<String, String> inputTypes = accountTypeService.getData();

		for (String key : inputTypes.keySet()) {
			// A missing message key gives an empty label rather than an exception, so the option
			// is still listed under its key.
			uiMap.put(key, messageSource.getMessage(inputTypes.get(key), null, "", locale));
		}
		modelAndView.addObject("accountTypes", uiMap);
	}

}
