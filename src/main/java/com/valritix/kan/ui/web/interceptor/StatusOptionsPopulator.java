/*
 * After a handler runs, builds a map from each Statuses constant name to its label for the request
 * locale and adds it to the model as statusOptions. Labels are looked up in the MessageSource
 * under "kan.status." followed by the constant's string form.
 */
package com.valritix.kan.ui.web.interceptor;

import com.valritix.kan.ui.security.Statuses;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;
import org.springframework.web.servlet.support.RequestContextUtils;

/** Добавляет к ModelAndView список кодов статусов с переводами. */
public class StatusOptionsPopulator extends HandlerInterceptorAdapter {

	@Autowired
	private MessageSource messageSource;

	@Override
	public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
			ModelAndView modelAndView) throws Exception {
		Locale locale = RequestContextUtils.getLocale(request);

		Map<String, String> statusOptions = new HashMap<>();

		// Keys use name(), while the message key and the fallback use toString(), so a missing
		// translation still gives a non-empty label. A HashMap keeps no fixed order, so the view
		// cannot rely on enum order.
		for (Statuses status : Statuses.values() ) {
			statusOptions.put( status.name(),
					messageSource.getMessage("kan.status." + status, null, status.toString(), locale) );
		}

		modelAndView.addObject("statusOptions", statusOptions);
	}
}
