/*
 * Handles two parallel admin log searches, one over site-usage entries and one over data-change
 * entries, each split into a validated POST step and a paged list step. The POST handler checks
 * the submitted criteria and then pins the log type and, when one is returned, the provider guid.
 * It also resets paging and sorting from the shared default bean, stores the criteria in the
 * session and redirects to the list URL. The list handler reads that session copy, or a fresh copy
 * of the defaults, applies any sort, page or pageSize parameters, and runs the search. It then
 * writes the criteria back, so the two flows share state only through separate session keys.
 */
package com.valritix.kan.ui.web.controller.userlogs;

import com.valritix.kan.ui.aspect.InjectPagingConfig;
import com.valritix.kan.ui.model.userlogs.UiUserLogsSearchCriteria;
import com.valritix.kan.ui.service.UserLogsService;
import com.valritix.kan.ui.util.ControllerUtils;
import com.valritix.kan.ui.util.MessageInfo;
import com.valritix.kan.ui.util.PagedListHolder;
import com.valritix.kan.ui.util.RedirectAwareMessageInfo;
import com.valritix.kan.ui.web.validators.UiUserLogsSearchCriteriaValidator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;
import org.dozer.Mapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;

/**
 * Контроллер просмотра журнала для администратора
 *
 */
@Controller
@PreAuthorize("hasAnyRole('ADMIN', 'MAIN_ADMIN')")
public class UserLogsController {

    /**
     * Session key for the site-usage criteria, written by systemUsages and read and rewritten by
     * listSystemUsages.
     */
    public static final String USER_LOGS_CONTROLLER_USER_LOG_SEARCH_CRITERIA   = "UserLogsController_userLogSearchCriteria";
    /**
     * Session key for the data-change criteria, used only by dataChanges and listDataChanges, so
     * the two searches never overwrite each other.
     */
    public static final String USER_LOGS_CONTROLLER_DATA_USAGE_SEARCH_CRITERIA = "UserLogsController_dataUsageSearchCriteria";

    private static Logger logger = LoggerFactory.getLogger(UserLogsController.class);

    @Autowired
    private RedirectAwareMessageInfo redirectAwareMessageInfo;

    @Autowired
    private MessageInfo messageInfo;

    @Autowired
    private UiUserLogsSearchCriteriaValidator userLogsSearchCriteriaValidator;

    /**
     * Shared default bean; its values are only read or copied here, never changed.
     */
    @Autowired
    private UiUserLogsSearchCriteria defaultUserLogsSearchCriteria;

    @Autowired
    private UserLogsService userLogsService;

    @Autowired
    private Mapper mapper;

    /**
     * rollbackFor = Exception makes checked exceptions roll the transaction back too, not just
     * runtime ones.
     */
    @RequestMapping(value = "systemUsages.html", method = RequestMethod.POST)
    @InjectPagingConfig(pagingConfigId="userLogsPageOptions")
    @com.valritix.kan.ui.aspect.RequestMethod
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView systemUsages(@ModelAttribute UiUserLogsSearchCriteria userLogSearchCriteria, BindingResult bindingResult,
                                     HttpSession session, HttpServletRequest request) {

        // The validator records problems in bindingResult; on errors the search form is shown
        // again and the session keeps its previous criteria.
        userLogsSearchCriteriaValidator.validate(userLogSearchCriteria, bindingResult);

        if(bindingResult.hasErrors()) {
            return new ModelAndView("searchSystemUsages");
        }
        // The criteria also go into the model, but the list page reads them from the session
        // stored below.
        ModelAndView result = new ModelAndView("redirect:/listSystemUsages.html", "userLogSearchCriteria", userLogSearchCriteria);
        userLogSearchCriteria.setSiteLogType();
        // A provider's administrator searches only his provider's entries, whatever the form sent.
        if (ControllerUtils.provideSpGuidIfNeeded() != null) {
            userLogSearchCriteria.setSpGuid(ControllerUtils.provideSpGuidIfNeeded());
        }
        // Any paging or sorting sent with the form is replaced by the defaults, so each new search
        // starts from the default page, size and order.
        userLogSearchCriteria.setPage(defaultUserLogsSearchCriteria.getPage());
        userLogSearchCriteria.setPageSize(defaultUserLogsSearchCriteria.getPageSize());
        userLogSearchCriteria.setSort(defaultUserLogsSearchCriteria.getSort());
        userLogSearchCriteria.setSortOrder(defaultUserLogsSearchCriteria.getSortOrder());
        session.setAttribute(USER_LOGS_CONTROLLER_USER_LOG_SEARCH_CRITERIA, userLogSearchCriteria);
        return result;

    }

    /**
     * No method is given, so the GET that follows the redirect, and later paging links, both land
     * here.
     */
    @RequestMapping("listSystemUsages.html")
    @InjectPagingConfig(pagingConfigId="userLogsPageOptions")
    @com.valritix.kan.ui.aspect.RequestMethod(actionCode = "SYSTEM_USAGE_PAGE", siteAction = true)
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView listSystemUsages(@RequestParam(value = "sort", required = false) String sortProperty,
                                         @RequestParam(value = "dir", defaultValue = "ASC") String dir,
                                         @RequestParam(value = "page", required = false) Integer page,
                                         @RequestParam(value = "pageSize", required = false) Integer pageSize,
                                         HttpSession session, HttpServletRequest request) {

        ModelAndView result = new ModelAndView("listSystemUsages");
        // The cast throws ClassCastException if something else was stored under this key.
        UiUserLogsSearchCriteria userLogsSearchCriteria = (UiUserLogsSearchCriteria)session.getAttribute(USER_LOGS_CONTROLLER_USER_LOG_SEARCH_CRITERIA);
        if (userLogsSearchCriteria == null) {
            // With no earlier search in this session, a new object is built from the defaults.
            // Mutating the shared bean directly would leak this user's filters into every later
            // request.
            userLogsSearchCriteria = mapper.map(defaultUserLogsSearchCriteria, UiUserLogsSearchCriteria.class);
            // Unlike the POST handler, this sets the guid even when it is null.
            userLogsSearchCriteria.setSpGuid(ControllerUtils.provideSpGuidIfNeeded());
        }
        // Sorting changes only with a non-blank sort; dir alone is ignored. For example, ?sort=x
        // with no dir sorts ascending, because dir defaults to ASC.
        if (StringUtils.isNotBlank(sortProperty)) {
            userLogsSearchCriteria.setSort(sortProperty);
            userLogsSearchCriteria.setSortOrder(dir);
        }
        if (page != null) {
            userLogsSearchCriteria.setPage(page);
        }
        if (pageSize != null) {
            userLogsSearchCriteria.setPageSize(pageSize);
        }
        // The log type is set again on every request, so even a fresh copy of the defaults
        // searches site entries.
        userLogsSearchCriteria.setSiteLogType();
        PagedListHolder userLogsHolder = userLogsService.searchUserLogs(userLogsSearchCriteria);
        result.addObject("userLogsList", userLogsHolder);
        result.addObject("userLogsSearchCriteria", userLogsSearchCriteria);

        // Saving the merged criteria keeps the filters and paging across clicks. For example,
        // after ?page=3, a later ?sort=x keeps page 3 and changes only the order.
        session.setAttribute(USER_LOGS_CONTROLLER_USER_LOG_SEARCH_CRITERIA, userLogsSearchCriteria);
        return result;
    }

    @RequestMapping(value = "dataChanges.html", method = RequestMethod.POST)
    @InjectPagingConfig(pagingConfigId="userLogsPageOptions")
    @com.valritix.kan.ui.aspect.RequestMethod
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView dataChanges(@ModelAttribute UiUserLogsSearchCriteria userLogSearchCriteria, BindingResult bindingResult,
                                    HttpSession session, HttpServletRequest request) {
        // Same check as the site flow; on errors the data-change form is redisplayed and the
        // session is left as it was.
        userLogsSearchCriteriaValidator.validate(userLogSearchCriteria, bindingResult);

        if(bindingResult.hasErrors()) {
            return new ModelAndView("searchDataChanges");
        }
        ModelAndView result = new ModelAndView("redirect:/listDataChanges.html", "userLogSearchCriteria", userLogSearchCriteria);
        // Marks the search as a database-log search before the guid, paging and sorting are pinned
        // as in systemUsages.
        userLogSearchCriteria.setDatabaseLogType();
        if (ControllerUtils.provideSpGuidIfNeeded() != null) {
            userLogSearchCriteria.setSpGuid(ControllerUtils.provideSpGuidIfNeeded());
        }
        userLogSearchCriteria.setPage(defaultUserLogsSearchCriteria.getPage());
        userLogSearchCriteria.setPageSize(defaultUserLogsSearchCriteria.getPageSize());
        userLogSearchCriteria.setSort(defaultUserLogsSearchCriteria.getSort());
        userLogSearchCriteria.setSortOrder(defaultUserLogsSearchCriteria.getSortOrder());
        // Stored under the data-change key, the only key listDataChanges reads.
        session.setAttribute(USER_LOGS_CONTROLLER_DATA_USAGE_SEARCH_CRITERIA, userLogSearchCriteria);
        return result;
    }

    @RequestMapping("listDataChanges.html")
    @InjectPagingConfig(pagingConfigId="userLogsPageOptions")
    @com.valritix.kan.ui.aspect.RequestMethod(actionCode = "DATA_CHANGE_PAGE", siteAction = true)
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView listDataChanges(@RequestParam(value = "sort", required = false) String sortProperty,
                                        @RequestParam(value = "dir", defaultValue = "ASC") String dir,
                                        @RequestParam(value = "page", required = false) Integer page,
                                        @RequestParam(value = "pageSize", required = false) Integer pageSize,
                                        HttpSession session, HttpServletRequest request) {

        ModelAndView result = new ModelAndView("listDataChanges");
        // A missing or earlier search under this key drives the list; site-usage criteria are
        // never picked up here.
        UiUserLogsSearchCriteria userLogsSearchCriteria = (UiUserLogsSearchCriteria)session.getAttribute(USER_LOGS_CONTROLLER_DATA_USAGE_SEARCH_CRITERIA);
        if (userLogsSearchCriteria == null) {
            // A fresh copy of the defaults, for the same reason as in listSystemUsages: the shared
            // bean must stay unchanged.
            userLogsSearchCriteria = mapper.map(defaultUserLogsSearchCriteria, UiUserLogsSearchCriteria.class);
            userLogsSearchCriteria.setSpGuid(ControllerUtils.provideSpGuidIfNeeded());
        }
        if (StringUtils.isNotBlank(sortProperty)) {
            userLogsSearchCriteria.setSort(sortProperty);
            userLogsSearchCriteria.setSortOrder(dir);
        }
        if (page != null) {
            userLogsSearchCriteria.setPage(page);
        }
        if (pageSize != null) {
            userLogsSearchCriteria.setPageSize(pageSize);
        }
        // Forces the database log type each time, including on a fresh copy of the defaults.
        userLogsSearchCriteria.setDatabaseLogType();
        PagedListHolder userLogsHolder = userLogsService.searchUserLogs(userLogsSearchCriteria);
        result.addObject("userLogsList", userLogsHolder);
        result.addObject("userLogsSearchCriteria", userLogsSearchCriteria);
        // Written back so later sort and page requests build on the current page and order.
        session.setAttribute(USER_LOGS_CONTROLLER_DATA_USAGE_SEARCH_CRITERIA, userLogsSearchCriteria);
        return result;
    }

}
