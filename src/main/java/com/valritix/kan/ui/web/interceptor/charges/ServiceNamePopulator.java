/*
 * Fetches the provider's services for charges from ServicesService and maps each service GUID to
 * its name. It adds the result of ManCollectionUtils.sortMapByValues(result, true) to the model as
 * services.
 */
package com.valritix.kan.ui.web.interceptor.charges;

import com.valritix.kan.dbaccess.model.Services;
import com.valritix.kan.ui.service.service.ServicesService;
import com.valritix.kan.ui.util.ManCollectionUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/** Добавляет к ModelAndView список наименований услуг ПУ. 
 */
public class ServiceNamePopulator extends HandlerInterceptorAdapter {

    /** Сервис для получения услуг ПУ*/
    @Resource
    private ServicesService servicesService;

    @Transactional
    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {

    	Map<String, String> result = new LinkedHashMap<>();
    	// No placeholder entry is added. Names are stored as values, so two services with the same
    	// name still appear as separate options under their own GUIDs.
    	for(Services service: servicesService.searchSpServicesForCharge() ) {
    		result.put(service.getGuid(), service.getName());
    	}
    	
        // The map passed to the view is the one the utility returns with the true flag, not the
        // map built above.
        modelAndView.addObject("services", ManCollectionUtils.sortMapByValues(result, true));
    }
}
