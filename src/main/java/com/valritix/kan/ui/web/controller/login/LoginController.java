/*
 * Renders the login page and turns a failed sign-in into a message. login() serves plain visits
 * and flags a logout or an expired session. loginFail() reads the authentication failure stored in
 * the session under WebAttributes.AUTHENTICATION_EXCEPTION and maps its type to a message key. For
 * bad credentials it also keeps a per-user failure count through UsersService and blocks the
 * account at the configured limit. Both handlers render the login view and pass text to it through
 * MessageInfo on the request.
 */
package com.valritix.kan.ui.web.controller.login;

import com.valritix.kan.ui.exception.ProviderMissedException;
import com.valritix.kan.ui.service.UsersService;
import com.valritix.kan.ui.util.MessageInfo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.security.authentication.AccountStatusException;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.web.WebAttributes;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping(value = "login.html")
public class LoginController {

    private static final Logger log = LoggerFactory.getLogger(LoginController.class);

    @Autowired
    private UsersService usersService;
    @Autowired
    private MessageInfo messageInfo;
    /**
     * Failed-password limit from login.retries. When it is null or not positive, counting and
     * blocking are skipped and bad credentials get the generic message.
     */
    @Value("${login.retries}")
    private Integer loginRetries;


    @RequestMapping(value = "")
    public ModelAndView login(@RequestParam(value = "logout", required = false) boolean logout,
                              @RequestParam(value = "expired", required = false) boolean expired, HttpServletRequest request, HttpServletResponse response) {
        // An expired session answers with HTTP 401 but still renders the login page with an error
        // note.
        if (expired) {
            response.setStatus(HttpStatus.UNAUTHORIZED.value());
            messageInfo.addMessage(request, "error.common.401", "error");
        }
        if (logout) {
            messageInfo.addMessage(request, "logout.success", "info");
        }

        return new ModelAndView("login");
    }

    /**
     * The params condition sends requests that carry login_fail here instead of to login().
     */
    @RequestMapping(value = "", params = {"login_fail"})
    public ModelAndView loginFail(HttpServletRequest request, HttpSession session) {
        ModelAndView result = new ModelAndView("login");
        Object exception = request.getSession().getAttribute(WebAttributes.AUTHENTICATION_EXCEPTION);
        // This generic key is used when no exception is stored or its type matches no branch
        // below.
        String errorMessage = "error.login.fail.generic";

        if (exception != null) {
            log.warn("Login exception.", (Throwable) exception);

            if (exception instanceof BadCredentialsException) {
                if (loginRetries != null && loginRetries > 0) {
                    String userName = (String) ((AuthenticationException) exception).getAuthentication().getPrincipal();
                    byte retries = usersService.getLoginAttempts(userName); //получение кол-ва неудачных попыток

                    // The check uses the count from before this failure. With login.retries = 3,
                    // stored counts 0 and 1 become 1 and 2. The third failure finds 2 >= 2, blocks
                    // the user and resets the count to 0, so counting restarts from zero.
                    if (retries >= loginRetries - 1) {
                        usersService.block(userName);
                        usersService.setLoginAttempts(userName, (byte) 0);
                        errorMessage = "error.login.fail.maxRetiestExceed";
                        messageInfo.addMessage(request,
                                errorMessage, "error");
                    } else {
                        // Remaining tries shown to the user: with a limit of 3 and a stored count
                        // of 0, the count becomes 1 and the message gets 3 - 1 = 2.
                        usersService.setLoginAttempts(userName, (byte) (retries + 1));
                        errorMessage = "error.login.fail.badCredencials";
                        messageInfo.addMessage(request,
                                errorMessage, new Object[]{loginRetries - (retries + 1)}, "error");
                    }
                    // Returns early because the message is already added; falling through would
                    // add a second one below.
                    return result;
                }
            } else if (exception instanceof AccountStatusException) {
                errorMessage = "error.login.fail.userDisabled";
            } else if (exception instanceof UsernameNotFoundException) {
                errorMessage = "error.login.fail.userNotFound";
            } else if (((AuthenticationException) exception).getCause() instanceof ProviderMissedException) {
                errorMessage = "error.login.fail.userNotFound";
                String userName = (String) ((AuthenticationException) exception).getAuthentication().getPrincipal();
                usersService.block(userName);
                usersService.setLoginAttempts(userName, (byte) 0);

            }
        }

        messageInfo.addMessage(request, errorMessage, "error");

        return result;
    }
}
