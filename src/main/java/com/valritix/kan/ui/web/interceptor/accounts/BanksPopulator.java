/*
 * Builds the bank selector for the view and adds it to the model as spBanks. An empty key with the
 * localized "not selected" label comes first, then each bank from BankService.getSpBanks keyed by
 * its GUID, with its BIK as the shown text.
 */
package com.valritix.kan.ui.web.interceptor.accounts;

import com.valritix.kan.dbaccess.model.Banks;
import com.valritix.kan.ui.service.bank.BankService;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.MessageSource;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;
import org.springframework.web.servlet.support.RequestContextUtils;

/** Добавляет к ModelAndView список БИК банков ПУ. */
public class BanksPopulator extends HandlerInterceptorAdapter {

	@Resource
	protected MessageSource messageSource;

	@Resource
	private BankService bankService;

	@Transactional
	@Override
	public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
			ModelAndView modelAndView) throws Exception {

		Locale locale = RequestContextUtils.getLocale(request);

		Map<String, String> result = new LinkedHashMap<>();
		// This is put in before the loop so the placeholder stays the first option in the
		// LinkedHashMap. Its empty key lets a form submit no bank, and a missing message gives an
		// empty label.
		result.put("", messageSource.getMessage("kan.page.not.selected.label", null, "", locale));
		for (Banks b : bankService.getSpBanks()) {
			// If two banks share a GUID, the later BIK replaces the earlier one but keeps the
			// first position.
			result.put(b.getGuid(), b.getBik());
		}
		modelAndView.addObject("spBanks", result);
	}

}
