/*
 * Base class for web tests: before each test it builds a MockMvc over the shared Spring context
 * hierarchy, with the security filter chain and an open-session-in-view filter in front of the
 * controllers. Subclasses create users straight through JDBC, sign in through the real login form,
 * then send requests with the returned session and read the message codes a request left. The
 * usual order is createUser, then login, then perform; since JUnit runs this @Before before a
 * subclass's own, mvc and jdbcTemplate are ready there.
 */
package com.valritix.kan.ui;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import com.valritix.kan.ui.util.MessageInfo;
import com.valritix.kan.ui.util.RedirectAwareMessageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.servlet.Filter;
import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockAsyncContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.orm.hibernate4.support.OpenSessionInViewFilter;
import org.springframework.security.authentication.encoding.PasswordEncoder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.RequestPostProcessor;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * MockMvc over the real Spring configuration (root, security, MVC) and the H2 database.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextHierarchy({
    // The root and security configuration form the parent context and the MVC configuration its
    // child, so controllers see the parent's beans.
    @ContextConfiguration({"classpath:spring/root-context.xml", "classpath:spring/security-context.xml"}),
    @ContextConfiguration("classpath:spring/mvc-context.xml")})
public abstract class AbstractWebTest {

    // Every user from createUser gets this password, and login sends it.
    protected static final String PASSWORD = "Secret123";
    // Provider GUID passed to createUser for users that belong to a service provider.
    protected static final String PROVIDER = "00000000-0000-0000-0001-000000000001";

    @Autowired
    protected WebApplicationContext context;
    @Autowired
    private DataSource dataSource;
    // Built from dataSource in setUpMvc rather than injected.
    protected JdbcTemplate jdbcTemplate;
    @Autowired
    private PasswordEncoder passwordEncoder;
    @Autowired
    private Filter springSecurityFilterChain;
    @Autowired
    private SessionFactory sessionFactory;

    // Rebuilt before each test, so no state carries over between tests except what the database
    // holds.
    protected MockMvc mvc;

    @Before
    public void setUpMvc() {
        jdbcTemplate = new JdbcTemplate(dataSource);
        // as web.xml: the views and populators read lazy data in the session opened for the request
        OpenSessionInViewFilter openSessionInView = new OpenSessionInViewFilter() {
            @Override
            protected SessionFactory lookupSessionFactory() {
                // Returns the injected factory instead of the filter's default lookup by bean name
                // through the web application context.
                return sessionFactory;
            }
        };
        // Filters run in the order given: the security chain first, then the session filter around
        // the controller.
        mvc = MockMvcBuilders.webAppContextSetup(context)
            .addFilters(springSecurityFilterChain, openSessionInView)
            .defaultRequest(post("/").with(new RequestPostProcessor() {
                @Override
                public MockHttpServletRequest postProcessRequest(MockHttpServletRequest request) {
                    // Each request gets a MockAsyncContext, so code that asks the request for its
                    // async context finds one.
                    request.setAsyncContext(new MockAsyncContext(request, null));
                    return request;
                }
            }))
            .build();
    }

    /** A new user with password PASSWORD; returns its login. */
    protected String createUser(String role, String providerGuid) {
        // Role lower-cased plus the first 8 characters of a random UUID, e.g. "OPERATOR" gives
        // something like "operator3f2a9c1b"; distinct logins keep tests apart in the shared
        // database.
        String login = role.toLowerCase() + UUID.randomUUID().toString().substring(0, 8);
        // Active status and zero login attempts; the password goes through the application's
        // encoder with no salt so that the login form can match PASSWORD, and providerGuid may be
        // null, as for MAIN_ADMIN.
        jdbcTemplate.update("INSERT INTO USERS (GUID, LOGIN, PASSWORD, FIRST_NAME, LAST_NAME, ROLE_CODE, STATUS_CODE, SP_GUID, LOGIN_ATTEMPTS) "
            + "VALUES (?, ?, ?, 'Имя', 'Фамилия', ?, 'ACTV', ?, 0)",
            UUID.randomUUID().toString(), login, passwordEncoder.encodePassword(PASSWORD, null), role, providerGuid);
        return login;
    }

    // Sends the login form with any password and asserts nothing, for tests that expect a refusal.
    protected MvcResult tryLogin(MockHttpSession session, String login, String password) throws Exception {
        return mvc.perform(post("/j_spring_security_check").session(session)
            .param("j_username", login).param("j_password", password)).andReturn();
    }

    /** Signs in and returns the session to send further requests with. */
    protected MockHttpSession login(String login) throws Exception {
        MockHttpSession session = new MockHttpSession();
        // Asserts the redirect to /index.html, so a refused login fails the test here; afterwards
        // the session carries the signed-in user.
        mvc.perform(post("/j_spring_security_check").session(session)
            .param("j_username", login).param("j_password", PASSWORD)).andExpect(redirectedUrl("/index.html"));
        return session;
    }

    /** Codes of the messages that MessageInfo and RedirectAwareMessageInfo gave the page. */
    @SuppressWarnings("unchecked")
    protected static List<String> messages(MvcResult result) {
        // Order: the MessageInfo attribute from the request, then from the flash map, then the
        // RedirectAwareMessageInfo attribute the same way; empty when none is set.
        List<String> codes = new ArrayList<String>();
        for (String attribute : new String[]{MessageInfo.ATTRIBUTE, RedirectAwareMessageInfo.ATTRIBUTE}) {
            Object fromRequest = result.getRequest().getAttribute(attribute);
            // Messages for a rendered view sit in request attributes, those that must outlive a
            // redirect in the flash map; both are read.
            Object fromFlash = result.getFlashMap().get(attribute);
            for (Object list : new Object[]{fromRequest, fromFlash}) {
                if (list != null) {
                    // A non-null value that is not a list of MessageInfo.Message throws
                    // ClassCastException here.
                    for (MessageInfo.Message message : (List<MessageInfo.Message>) list) {
                        codes.add(message.getCode());
                    }
                }
            }
        }
        return codes;
    }

    protected MvcResult perform(MockHttpSession session, MockHttpServletRequestBuilder request) throws Exception {
        // Returns the result with no expectations; callers check the redirect, view or model
        // themselves.
        return mvc.perform(request.session(session)).andReturn();
    }
}
