/*
 * Runs after a successful login. It resets the user's failed-login counter by login name and
 * records a LOGIN action under the user's guid. Then the parent handler redirects to the saved
 * request or the default page.
 */
package com.valritix.kan.ui.security;

import com.valritix.kan.dbaccess.hibernate.LogActionWriter;
import com.valritix.kan.ui.service.UsersService;

import java.io.IOException;

import javax.annotation.Resource;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.SavedRequestAwareAuthenticationSuccessHandler;

public class SuccessLoginHandler extends SavedRequestAwareAuthenticationSuccessHandler {

    @Resource
    private LogActionWriter logActionWriter;
    
    @Autowired
    private UsersService usersService;

    @Override
    public void onAuthenticationSuccess(HttpServletRequest request, HttpServletResponse response, Authentication authentication) throws ServletException, IOException {
        if (authentication != null) {
            // The casts assume the principal is a SecurityUser, as UserService returns; any other
            // principal type would throw ClassCastException.
            usersService.resetLoginAttempts(((SecurityUser) authentication.getPrincipal()).getUsername());
            logActionWriter.logSimpleOperation(((SecurityUser) authentication.getPrincipal()).getGuid(), "LOGIN");
        }
        super.onAuthenticationSuccess(request, response, authentication);
    }
}
