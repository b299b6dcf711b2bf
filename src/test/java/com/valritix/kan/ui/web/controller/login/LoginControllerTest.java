/*
 * Checks login, lockout and logout through MockMvc with real USERS rows. A failed login only
 * redirects, so failedLoginPage() then renders the login page in the same session to read the
 * failure message. The database columns LOGIN_ATTEMPTS, STATUS_CODE and the USER_LOGS rows show
 * the side effects.
 */
package com.valritix.kan.ui.web.controller.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.valritix.kan.ui.AbstractWebTest;
import com.valritix.kan.ui.util.MessageInfo;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;

public class LoginControllerTest extends AbstractWebTest {

    private MvcResult failedLoginPage(MockHttpSession session) throws Exception {
        // Requests the page that the failed login redirects to, "/login.html?login_fail", in the
        // same session, so the message left by that failure can be read.
        return perform(session, get("/login.html").param("login_fail", ""));
    }

    @Test
    public void goodLoginOpensIndexResetsAttemptsAndLogsLogin() throws Exception {
        String login = createUser("ADMIN", null);
        // Two earlier failures are recorded beforehand, so the reset to 0 below is visible.
        jdbcTemplate.update("UPDATE USERS SET LOGIN_ATTEMPTS = 2 WHERE LOGIN = ?", login);

        MvcResult result = tryLogin(new MockHttpSession(), login, PASSWORD);

        assertEquals("/index.html", result.getResponse().getRedirectedUrl());
        assertEquals(Integer.valueOf(0), jdbcTemplate.queryForObject("SELECT LOGIN_ATTEMPTS FROM USERS WHERE LOGIN = ?", Integer.class, login));
        // Exactly one LOGIN entry of type SITE is written for this user by the successful login.
        assertEquals(Integer.valueOf(1), jdbcTemplate.queryForObject("SELECT COUNT(*) FROM USER_LOGS L JOIN USERS U ON U.GUID = L.USER_GUID "
            + "WHERE U.LOGIN = ? AND L.ACTION_CODE = 'LOGIN' AND L.LOG_TYPE = 'SITE'", Integer.class, login));
    }

    @Test
    public void badPasswordsInARowBlockTheAccount() throws Exception {
        String login = createUser("ADMIN", null);
        // One session is kept across all attempts, as it would be for one browser.
        MockHttpSession session = new MockHttpSession();

        tryLogin(session, login, "wrong");
        MvcResult first = failedLoginPage(session);
        assertEquals("error.login.fail.badCredencials", messages(first).get(0));
        // After the first failure the message carries 2 as its first argument.
        assertEquals(2, ((MessageInfo.Message) ((List<?>) first.getRequest().getAttribute(MessageInfo.ATTRIBUTE)).get(0)).getArgs()[0]);
        tryLogin(session, login, "wrong");
        failedLoginPage(session);
        tryLogin(session, login, "wrong");
        // The third wrong password in a row gives the maximum-exceeded message and sets the user's
        // status to BLCK.
        assertTrue(messages(failedLoginPage(session)).contains("error.login.fail.maxRetiestExceed"));
        assertEquals("BLCK", jdbcTemplate.queryForObject("SELECT STATUS_CODE FROM USERS WHERE LOGIN = ?", String.class, login));

        // Once blocked, even the right password is refused and reported as a disabled user.
        assertEquals("/login.html?login_fail", tryLogin(session, login, PASSWORD).getResponse().getRedirectedUrl());
        assertTrue(messages(failedLoginPage(session)).contains("error.login.fail.userDisabled"));
    }

    @Test
    public void operatorWithoutProviderIsRefusedAndBlocked() throws Exception {
        // An OPERATOR created with no provider cannot log in; the refusal is reported as an
        // unknown user and also blocks the account.
        String login = createUser("OPERATOR", null);
        MockHttpSession session = new MockHttpSession();

        assertEquals("/login.html?login_fail", tryLogin(session, login, PASSWORD).getResponse().getRedirectedUrl());
        assertTrue(messages(failedLoginPage(session)).contains("error.login.fail.userNotFound"));
        assertEquals("BLCK", jdbcTemplate.queryForObject("SELECT STATUS_CODE FROM USERS WHERE LOGIN = ?", String.class, login));
    }

    @Test
    public void unknownLoginGetsItsMessage() throws Exception {
        MockHttpSession session = new MockHttpSession();
        // A login with no user behind it gives the same not-found message as the operator without
        // a provider.
        tryLogin(session, "nobody-here", PASSWORD);
        assertTrue(messages(failedLoginPage(session)).contains("error.login.fail.userNotFound"));
    }

    @Test
    public void logoutReturnsToLoginPageWithMessage() throws Exception {
        MockHttpSession session = login(createUser("ADMIN", null));

        MvcResult logout = perform(session, post("/j_spring_security_logout"));
        assertEquals("/login.html?logout=true", logout.getResponse().getRedirectedUrl());
        // The logout message is read from a new request without the old session, through the
        // redirect URL's logout parameter.
        assertTrue(messages(mvc.perform(get("/login.html").param("logout", "true")).andReturn()).contains("logout.success"));
    }
}
