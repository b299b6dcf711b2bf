/*
 * Builds the charge status filter and adds it to the model as chargeStatuses. It holds a combined
 * "new or edited" entry, then an "any" entry under a null key, then the statuses read once from
 * ChargeStatusesDao and cached for the life of the bean. Each request gets a fresh LinkedHashMap
 * filled from the shared cache.
 */
package com.valritix.kan.ui.web.interceptor.charges;

import com.valritix.kan.dbaccess.dao.charges.ChargeStatusesDao;
import com.valritix.kan.dbaccess.datatypes.ChargesSearchCriteria;
import com.valritix.kan.dbaccess.model.ChargeStatus;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.MessageSource;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;
import org.springframework.web.servlet.support.RequestContextUtils;

/** Добавляет к ModelAndView список статусов начислений. 
 */
public class ChargeStatusPopulator extends HandlerInterceptorAdapter {

    /** Dao для получения статусов из БД*/
    @Resource
    private ChargeStatusesDao dao;

    /** Источник локализованных сообщений. */
    @Resource
    protected MessageSource messageSource;
    
    /** Кэшированные данные */
    private volatile Map<String, String> cached;
    
    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, 
        ModelAndView modelAndView) throws Exception {
    	Locale locale = RequestContextUtils.getLocale(request);
    	
    	Map<String, String> result= new LinkedHashMap<>();
		// The order of the puts fixes the option order: the combined entry, then "any", then the
		// cached codes. A cached code equal to STATUS_NEW_OR_EDITED would overwrite this label but
		// keep the first position.
		result.put(ChargesSearchCriteria.STATUS_NEW_OR_EDITED, messageSource.getMessage("kan.page.listCharges.filter.chargeStatus.newAndEdited", null, "", locale));
		// A LinkedHashMap accepts a null key, which here stands for no status filter.
		result.put(null, messageSource.getMessage("kan.select.any", null, "", locale));
    	// Copying into the per-request map means no request ever modifies the shared cached map.
    	result.putAll(getCachedMap());
        modelAndView.addObject("chargeStatuses", result);
    }

	/**
	 * This is a double-checked lazy load. The volatile field lets threads skip the lock once it is
	 * set, and the second check inside the lock stops two threads from both querying the DAO. The
	 * cache is never reset, so status changes in the database are not seen while this bean lives.
	 */
	private Map<String, String> getCachedMap() {
		if (cached == null) {
			synchronized(this) {
				if (cached == null) {
					// публикуем карту только после полного заполнения
					Map<String, String> loaded = new LinkedHashMap<>();
					for(ChargeStatus status: dao.getAll()) {
						loaded.put(status.getCode(), status.getName());
					}
					cached = loaded;
				}
			}
		}
		return cached;
	}
}
