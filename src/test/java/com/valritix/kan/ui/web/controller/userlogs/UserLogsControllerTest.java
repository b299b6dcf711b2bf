/*
 * Checks the user activity logs through the web layer: each test performs actions as signed-in
 * users (opening a page, logging in, editing a user), then searches the system usage or data
 * change log for the entries those actions left. search posts the form, follows the redirect to
 * the list page and reads the entries from the model, and has matches an entry by user login and
 * action code. The tests cover date, action and provider filters, what ADMIN and MAIN_ADMIN users
 * may see, and the refusal of malformed dates.
 */
package com.valritix.kan.ui.web.controller.userlogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.valritix.kan.common.util.DateUtils;
import com.valritix.kan.dbaccess.model.audit.UserLogs;
import com.valritix.kan.ui.AbstractWebTest;
import com.valritix.kan.ui.util.PagedListHolder;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.validation.BindingResult;

public class UserLogsControllerTest extends AbstractWebTest {

    /**
     * 24 * 60 * 60 * 1000 = 86 400 000 ms, added to or taken from the current time to build
     * tomorrow's and yesterday's dates.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * Computed once when the class loads, so a run that crosses midnight still searches by the day
     * it started on.
     */
    private static final String TODAY = DateUtils.format(new Date(), "dd.MM.yyyy");

    /** Searches one log with the given form fields and returns the entries of the list page. */
    @SuppressWarnings("unchecked")
    private List<UserLogs> search(MockHttpSession session, String log, String... fields) throws Exception {
        // The search post must redirect to a list page named after the log: "systemUsages" gives
        // "/listSystemUsages.html", "dataChanges" gives "/listDataChanges.html".
        MvcResult searched = perform(session, post("/" + log + ".html").params(form(fields)));
        assertEquals("/list" + Character.toUpperCase(log.charAt(0)) + log.substring(1) + ".html",
            searched.getResponse().getRedirectedUrl());
        // The redirect URL carries no criteria; the list is fetched in the same session as the
        // search post.
        MvcResult list = perform(session, get(searched.getResponse().getRedirectedUrl()));
        return ((PagedListHolder<UserLogs>) list.getModelAndView().getModel().get("userLogsList")).getPageList();
    }

    private static MultiValueMap<String, String> form(String... fields) {
        MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
        // fields alternates names and values, so ("dateFrom", TODAY, "actionCode", "LOGIN") gives
        // two parameters and no fields gives an empty form; an odd count makes fields[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            params.add(fields[i], fields[i + 1]);
        }
        return params;
    }

    private static boolean has(List<UserLogs> logs, String login, String action) {
        for (UserLogs log : logs) {
            // Login and action code must match in the same entry; an entry with a null user or
            // action would make this throw.
            if (log.getUser().getLogin().equals(login) && log.getUserAction().getCode().equals(action)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void openedSitePageIsFoundBySystemUsageSearch() throws Exception {
        String admin = createUser("MAIN_ADMIN", null);
        MockHttpSession session = login(admin);
        // The test expects opening this page to be logged under the action DATA_CHANGE_PAGE.
        perform(session, get("/listDataChanges.html"));

        List<UserLogs> logs = search(session, "systemUsages", "dateFrom", TODAY, "dateTo", TODAY, "actionCode", "DATA_CHANGE_PAGE");

        assertTrue(has(logs, admin, "DATA_CHANGE_PAGE"));
        // Only the first entry's log type is read; the actionCode filter is what ties it to this
        // page visit.
        assertEquals("SITE", logs.get(0).getLogType());
    }

    @Test
    public void editedUserIsFoundByDataChangeSearch() throws Exception {
        String admin = createUser("MAIN_ADMIN", null);
        String operator = createUser("OPERATOR", PROVIDER);
        String guid = jdbcTemplate.queryForObject("SELECT GUID FROM USERS WHERE LOGIN = ?", String.class, operator);
        MockHttpSession session = login(admin);

        // Only lastName differs from the stored user, so the logged change must name that field
        // alone; the assertion below expects createUser to have stored "Фамилия" as the last name.
        perform(session, post("/editUser.html").params(form("guid", guid, "login", operator, "role", "OPERATOR",
            "status", "ACTV", "firstName", "Имя", "lastName", "Новая", "providerGuid", PROVIDER)));

        List<UserLogs> logs = search(session, "dataChanges", "dateFrom", TODAY, "actionCode", "EDIT_USER", "entityType", "USERS");
        assertTrue(has(logs, admin, "EDIT_USER"));
        UserLogs log = logs.get(0);
        assertEquals(operator, log.getObjectCode());
        assertEquals("lastName: Фамилия -> Новая", log.getChanges());
    }

    @Test
    public void dateRangeActionAndProviderLimitTheEntries() throws Exception {
        String admin = createUser("ADMIN", PROVIDER);
        String other = createUser("MAIN_ADMIN", null);
        // Signing in as other first leaves a LOGIN entry for a MAIN_ADMIN without a provider,
        // which the ADMIN's searches below must not show.
        login(other);
        MockHttpSession session = login(admin);
        String tomorrow = DateUtils.format(new Date(System.currentTimeMillis() + DAY), "dd.MM.yyyy");
        String yesterday = DateUtils.format(new Date(System.currentTimeMillis() - DAY), "dd.MM.yyyy");

        // Every entry in this test was made today, so a start of tomorrow or an end of yesterday
        // must each leave the list empty.
        assertTrue(search(session, "systemUsages", "dateFrom", tomorrow).isEmpty());
        assertTrue(search(session, "systemUsages", "dateTo", yesterday).isEmpty());
        List<UserLogs> logins = search(session, "systemUsages", "actionCode", "LOGIN");
        assertTrue(has(logins, admin, "LOGIN"));
        for (UserLogs log : logins) {
            assertEquals("LOGIN", log.getUserAction().getCode());
        }
        // the form's provider field does not widen an ADMIN's search
        assertFalse(has(logins, other, "LOGIN"));
        // The MAIN_ADMIN edits a user of PROVIDER, and the ADMIN then searches with an empty
        // spGuid; the edit by other must still be hidden from him.
        String operator = createUser("OPERATOR", PROVIDER);
        perform(login(other), post("/editUser.html").params(form("guid", jdbcTemplate.queryForObject("SELECT GUID FROM USERS WHERE LOGIN = ?",
            String.class, operator), "login", operator, "role", "OPERATOR", "status", "ACTV", "firstName", "Имя", "lastName", "Новая", "providerGuid", PROVIDER)));
        assertFalse(has(search(session, "dataChanges", "spGuid", "", "actionCode", "EDIT_USER"), other, "EDIT_USER"));

        // an ADMIN's own list starts limited to his provider's users
        MockHttpSession fresh = login(admin);
        @SuppressWarnings("unchecked")
        List<UserLogs> own = ((PagedListHolder<UserLogs>) perform(fresh, get("/listSystemUsages.html"))
            .getModelAndView().getModel().get("userLogsList")).getPageList();
        assertTrue(has(own, admin, "LOGIN"));
        assertFalse(has(own, other, "LOGIN"));
        // MAIN_ADMIN sees everyone
        assertTrue(has(search(login(other), "systemUsages"), admin, "LOGIN"));
    }

    @Test
    public void datesNotInDayMonthYearAreRefused() throws Exception {
        MockHttpSession session = login(createUser("MAIN_ADMIN", null));

        // 31.02.2024 has the right shape but no such day, and 1.1.20245 has a five-digit year;
        // both get validation.field.wrongFormat, so an impossible day is refused as well as a
        // wrong pattern.
        MvcResult result = perform(session, post("/systemUsages.html").param("dateFrom", "31.02.2024").param("dateTo", "1.1.20245"));

        // A refused form returns to its search view, with the binding errors stored under the
        // model key for uiUserLogsSearchCriteria.
        assertEquals("searchSystemUsages", result.getModelAndView().getViewName());
        BindingResult errors = (BindingResult) result.getModelAndView().getModel()
            .get(BindingResult.MODEL_KEY_PREFIX + "uiUserLogsSearchCriteria");
        assertEquals("validation.field.wrongFormat", errors.getFieldError("dateFrom").getCode());
        assertEquals("validation.field.wrongFormat", errors.getFieldError("dateTo").getCode());
        // The data change search refuses a bad dateTo too and returns its own view.
        assertEquals("searchDataChanges", perform(session, post("/dataChanges.html").param("dateTo", "31.02.x"))
            .getModelAndView().getViewName());
    }
}
