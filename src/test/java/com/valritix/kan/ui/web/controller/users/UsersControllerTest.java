/*
 * Exercises user administration through MockMvc: listing and searching users, and creating,
 * viewing, editing, changing the password of and deleting a user, with users made by createUser
 * and signed in by login from AbstractWebTest. Results are checked three ways: the view and model
 * a request returns, the message keys from messages, and the USERS row read straight from the
 * database through guid and column. Tests also check that an ADMIN cannot view or edit himself and
 * does not see users outside his provider, and that new or changed passwords work by signing in
 * with tryLogin.
 */
package com.valritix.kan.ui.web.controller.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.valritix.kan.ui.AbstractWebTest;
import com.valritix.kan.ui.model.user.UiUser;
import com.valritix.kan.ui.util.PagedListHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.validation.BindingResult;

public class UsersControllerTest extends AbstractWebTest {

    private String guid(String login) {
        // Throws unless exactly one USERS row has the login, so callers read the GUID while the
        // user still exists.
        return jdbcTemplate.queryForObject("SELECT GUID FROM USERS WHERE LOGIN = ?", String.class, login);
    }

    private String column(String column, String login) {
        // column is concatenated into the SQL, so it must be a plain column name, as each call
        // here passes.
        return jdbcTemplate.queryForObject("SELECT " + column + " FROM USERS WHERE LOGIN = ?", String.class, login);
    }

    private static String fieldError(MvcResult result, String model, String field) {
        // Reads the BindingResult Spring stores in the model under MODEL_KEY_PREFIX plus the
        // attribute name; getFieldError gives null when the field has no error, and this then
        // throws NullPointerException.
        return ((BindingResult) result.getModelAndView().getModel().get(BindingResult.MODEL_KEY_PREFIX + model)).getFieldError(field).getCode();
    }

    @SuppressWarnings("unchecked")
    private List<String> listedLogins(MockHttpSession session) throws Exception {
        // Always asks for page 1 of up to 50, sorted by login descending, so the first test can
        // compare the order with a reverse sort of the same list.
        MvcResult result = perform(session, get("/listUsers.html").param("page", "1").param("pageSize", "50").param("sort", "login").param("dir", "DESC"));
        // Every listing call also checks the page sizes offered: 10, 20 and 50.
        assertEquals(Arrays.asList(10, 20, 50), result.getModelAndView().getModel().get("usersPageOptions"));
        List<String> logins = new ArrayList<String>();
        for (UiUser user : ((PagedListHolder<UiUser>) result.getModelAndView().getModel().get("usersList")).getPageList()) {
            logins.add(user.getLogin());
        }
        return logins;
    }

    private MockHttpServletRequestBuilder userForm(String url, String login, String password, String lastName) {
        // Fills a complete OPERATOR form for PROVIDER; the tests vary only login, password and
        // lastName, and an empty lastName is used to draw the required-field error.
        return post(url).param("login", login).param("password", password).param("role", "OPERATOR").param("status", "ACTV")
            .param("firstName", "Иван").param("lastName", lastName).param("providerGuid", PROVIDER);
    }

    @Test
    public void adminListsOwnProvidersUsersWithoutSelfAndSearches() throws Exception {
        String admin = createUser("ADMIN", PROVIDER);
        String operator = createUser("OPERATOR", PROVIDER);
        // An ADMIN created without a provider, who must not appear in the PROVIDER admin's lists.
        String foreign = createUser("ADMIN", null);
        MockHttpSession session = login(admin);

        List<String> logins = listedLogins(session);
        assertTrue(logins.contains(operator));
        // The listing leaves out the signed-in admin himself as well as the user without a
        // provider.
        assertFalse(logins.contains(admin) || logins.contains(foreign));
        // Comparing with the same logins sorted in reverse String order checks that sort=login and
        // dir=DESC took effect.
        List<String> sorted = new ArrayList<String>(logins);
        sorted.sort(Collections.reverseOrder());
        assertEquals(sorted, logins);

        // The search post changes what the next /listUsers.html call in this session returns:
        // login and spGuid together narrow it to the operator alone.
        perform(session, post("/searchUsers.html").param("login", operator).param("spGuid", PROVIDER));
        assertEquals(Arrays.asList(operator), listedLogins(session));
        // An empty spGuid must not widen an ADMIN's list to users outside his provider.
        perform(session, post("/searchUsers.html").param("spGuid", ""));
        assertFalse(listedLogins(session).contains(foreign));

        MockHttpSession mainAdmin = login(createUser("MAIN_ADMIN", null));
        // A MAIN_ADMIN chooses the provider by GUID; the list then holds that provider's admin and
        // operator but not the user without a provider.
        perform(mainAdmin, get("/searchUsersByProviderGuid.html").param("guid", PROVIDER));
        logins = listedLogins(mainAdmin);
        assertTrue(logins.contains(admin) && logins.contains(operator) && !logins.contains(foreign));
    }

    @Test
    public void createdUserOpensItsPageAndSignsIn() throws Exception {
        MockHttpSession session = login(createUser("MAIN_ADMIN", null));

        // The first attempt, with an empty lastName, returns the editUser view with the
        // required-field error; had it stored a row, the second attempt with the same login would
        // meet the taken-login error instead.
        MvcResult refused = perform(session, userForm("/createUser.html", "newoperator", "Passw0rd1", ""));
        assertEquals("editUser", refused.getModelAndView().getViewName());
        assertEquals("user.validation.lastName.required", fieldError(refused, "user", "lastName"));

        MvcResult result = perform(session, userForm("/createUser.html", "newoperator", "Passw0rd1", "Петров"));
        // guid() is read after the post, so it finds the row the post created, and the redirect
        // must lead to that user's page.
        assertEquals("/viewUser.html?guid=" + guid("newoperator"), result.getResponse().getRedirectedUrl());
        assertTrue(messages(result).contains("success.createUser.generic"));
        // A new session signs in with the new password; a redirect to /index.html counts as a
        // successful login.
        assertEquals("/index.html", tryLogin(new MockHttpSession(), "newoperator", "Passw0rd1").getResponse().getRedirectedUrl());
    }

    @Test
    public void takenLoginIsRefused() throws Exception {
        String taken = createUser("OPERATOR", PROVIDER);
        MvcResult result = perform(login(createUser("ADMIN", PROVIDER)), userForm("/createUser.html", taken, "Passw0rd1", "Петров"));
        // The error is bound to the login field of the model attribute user, not reported as a
        // general message.
        assertEquals("error.createUser.loginExist", fieldError(result, "user", "login"));
    }

    @Test
    public void viewShowsUserButNotSelf() throws Exception {
        String admin = createUser("ADMIN", PROVIDER);
        String operator = createUser("OPERATOR", PROVIDER);
        MockHttpSession session = login(admin);

        MvcResult result = perform(session, get("/viewUser.html").param("guid", guid(operator)));
        assertEquals(operator, ((UiUser) result.getModelAndView().getModel().get("user")).getLogin());

        // Viewing one's own record is refused: the index view comes back with error.viewUser.self
        // as the only message.
        MvcResult self = perform(session, get("/viewUser.html").param("guid", guid(admin)));
        assertEquals("index", self.getModelAndView().getViewName());
        assertEquals(Arrays.asList("error.viewUser.self"), messages(self));
    }

    @Test
    public void editWithBlankPasswordKeepsStoredOneAndSelfEditIsRefused() throws Exception {
        String admin = createUser("ADMIN", PROVIDER);
        String operator = createUser("OPERATOR", PROVIDER);
        String storedPassword = column("PASSWORD", operator);
        MockHttpSession session = login(admin);

        // An empty password in the edit form must leave the stored PASSWORD unchanged while the
        // new lastName is saved.
        MvcResult result = perform(session, userForm("/editUser.html", operator, "", "Сидоров").param("guid", guid(operator)));
        assertEquals("/viewUser.html?guid=" + guid(operator), result.getResponse().getRedirectedUrl());
        assertEquals("Сидоров", column("LAST_NAME", operator));
        assertEquals(storedPassword, column("PASSWORD", operator));

        MvcResult self = perform(session, get("/editUser.html").param("guid", guid(admin)));
        assertEquals("index", self.getModelAndView().getViewName());
        assertEquals(Arrays.asList("error.editUser.self"), messages(self));
        // Saving a self-edit by post is refused too, and ROLE_CODE stays ADMIN, which shows the
        // OPERATOR role in the form was not applied.
        MvcResult selfSaved = perform(session, userForm("/editUser.html", admin, "", "Сам").param("guid", guid(admin)));
        assertEquals(Arrays.asList("error.editUser.self"), messages(selfSaved));
        assertEquals("ADMIN", column("ROLE_CODE", admin));
    }

    @Test
    public void changedUserPasswordSignsIn() throws Exception {
        String operator = createUser("OPERATOR", PROVIDER);
        MockHttpSession session = login(createUser("ADMIN", PROVIDER));
        assertEquals("changeUserPassword", perform(session, get("/changeUserPassword.html").param("guid", guid(operator))).getModelAndView().getViewName());

        // Both password fields match; the change is then proven by signing in with the new
        // password from a new session.
        MvcResult result = perform(session, post("/changeUserPassword.html").param("guid", guid(operator))
            .param("newPassword", "NewPass123").param("newPasswordConfirm", "NewPass123"));
        assertTrue(messages(result).contains("success.changeUserPassword.generic"));
        assertEquals("/index.html", tryLogin(new MockHttpSession(), operator, "NewPass123").getResponse().getRedirectedUrl());
    }

    @Test
    public void deleteRemovesUser() throws Exception {
        String operator = createUser("OPERATOR", PROVIDER);
        // The GUID is read before the post, while the row still exists; afterwards the redirect
        // leads back to the list and no USERS row has the login.
        MvcResult result = perform(login(createUser("ADMIN", PROVIDER)), post("/deleteUser.html").param("guid", guid(operator)));
        assertEquals("/listUsers.html", result.getResponse().getRedirectedUrl());
        assertTrue(messages(result).contains("success.deleteUser.generic"));
        assertEquals(Integer.valueOf(0), jdbcTemplate.queryForObject("SELECT COUNT(*) FROM USERS WHERE LOGIN = ?", Integer.class, operator));
    }
}
