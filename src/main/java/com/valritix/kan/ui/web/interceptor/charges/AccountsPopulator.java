/*
 * Lists the accounts of the provider whose GUID is held in the current session and adds them to
 * the model as accounts. Each account GUID maps to its account number, in the order the DAO
 * returns them.
 */
package com.valritix.kan.ui.web.interceptor.charges;

import com.valritix.kan.dbaccess.dao.accounts.AccountsDao;
import com.valritix.kan.dbaccess.model.Accounts;
import com.valritix.kan.ui.util.ControllerUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/** Добавляет к ModelAndView список счетов ПУ. 
 */
public class AccountsPopulator extends HandlerInterceptorAdapter {

	@Autowired
	private AccountsDao accountsDao;
	
    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {

    	// The GUID is read from the session on each request, so the list follows the current
    	// session's provider rather than a value fixed when the bean was created.
    	String providerGuid = ControllerUtils.getProviderGuidFromSession();
    	
    	List<Accounts> accounts = accountsDao.getAccountsBySpGuid(providerGuid);

    	// No placeholder entry is added, unlike the bank and status selectors, and an empty DAO
    	// result gives an empty map.
    	Map<String, String> result = new LinkedHashMap<>();
    	for(Accounts account:accounts) {
    		result.put(account.getGuid(), account.getAccount());
    	}
    	
        modelAndView.addObject("accounts", result);
    }

}
