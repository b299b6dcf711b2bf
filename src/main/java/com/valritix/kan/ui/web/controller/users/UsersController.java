/*
 * Handles administrator pages for user accounts: create, edit, view, change password, search,
 * paged listing and delete, with access limited to the ADMIN and MAIN_ADMIN roles. GET handlers
 * load or build a UiUser for a form view. POST handlers validate into the BindingResult and call
 * UsersService. On success they redirect to viewUser.html or listUsers.html, carrying the message
 * in RedirectAttributes; on failure they render a view with a request-scoped message. Search
 * criteria live in the HTTP session between requests: searchUsers stores them, and listUsersSort
 * reads, adjusts and stores them back.
 */
package com.valritix.kan.ui.web.controller.users;

import com.valritix.kan.ui.aspect.InjectPagingConfig;
import com.valritix.kan.ui.model.UiPasswordChange;
import com.valritix.kan.ui.model.user.UiUser;
import com.valritix.kan.ui.model.user.UiUserSearchCriteria;
import com.valritix.kan.ui.security.SecurityUser;
import com.valritix.kan.ui.security.Statuses;
import com.valritix.kan.ui.service.UsersService;
import com.valritix.kan.ui.service.exception.LoginAlreadyExistException;
import com.valritix.kan.ui.service.exception.UserNotFoundException;
import com.valritix.kan.ui.util.ControllerUtils;
import com.valritix.kan.ui.util.MessageInfo;
import com.valritix.kan.ui.util.PagedListHolder;
import com.valritix.kan.ui.util.RedirectAwareMessageInfo;
import com.valritix.kan.ui.web.validators.PasswordValidator;
import com.valritix.kan.ui.web.validators.UiPasswordChangeValidator;
import com.valritix.kan.ui.web.validators.UiUserValidator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.dozer.Mapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * Серверный контроллер Пользователи СП.
 */
@Controller
@PreAuthorize("hasAnyRole('ADMIN', 'MAIN_ADMIN')")
public class UsersController {

    /**
     * Session key shared by searchUsers and listUsersSort; both must use the same key, or listing
     * would lose the criteria set by a search.
     */
    public static final String USERS_CONTROLLER_USER_SEARCH_CRITERIA = "UsersController_userSearchCriteria";
    private static final Logger log = LoggerFactory.getLogger(UsersController.class);

    /**
     * Adds messages to the current request, for results that render a view directly instead of
     * redirecting.
     */
    @Autowired
    private MessageInfo messageInfo;

    /**
     * Adds messages through RedirectAttributes so they survive the redirect that follows a
     * successful POST or a delete.
     */
    @Autowired
    private RedirectAwareMessageInfo redirectAwareMessageInfo;

    @Autowired
    private UsersService usersService;

    /**
     * Shared template criteria. Every handler here either reads its getters or copies it through
     * the mapper before changing anything, so this instance is never modified by the controller.
     */
    @Autowired
    @Qualifier("defaultUserSearchCriteria")
    private UiUserSearchCriteria defaultUserSearchCriteria;

    /**
     * Validator without password checks, used on edit when no new password was typed.
     */
    @Autowired
    @Qualifier("userValidator")
    private UiUserValidator userValidator;

    /**
     * Validator with password checks, used on create and whenever an edit supplies a password.
     */
    @Autowired
    @Qualifier("userValidatorCheckPassword")
    private UiUserValidator userValidatorCheckPassword;

    @Autowired
    private PasswordValidator passwordValidator;

    @Autowired
    private UiPasswordChangeValidator passwordChangeValidator;

    /**
     * Used only to copy the default criteria into a fresh UiUserSearchCriteria, so later setters
     * change the copy.
     */
    @Autowired
    private Mapper mapper;


    /**
     * Действие для создания пользователя.
     * Возвращает редактируемое представление пустого пользователя (только в случае GET запроса).
     *
     * @return вид с атрибутом "user".
     */
    @RequestMapping(value = "createUser.html", method = RequestMethod.GET)
    @com.valritix.kan.ui.aspect.RequestMethod(siteAction = true, actionCode = "CREATE_USER_PAGE")
    public ModelAndView createUser(HttpServletRequest request) {
        // Create and edit share the editUser view; the "create" flag added below tells the view
        // which mode to show.
        ModelAndView result = new ModelAndView("editUser");

        UiUser user = new UiUser();

        // получить GUID службы поддержки если нужно
        user.setProviderGuid(ControllerUtils.provideSpGuidIfNeeded());
        // A new user's status is preset to the name of the ACTV constant, as a string.
        user.setStatus(Statuses.ACTV.name());
        result.addObject("user", user);
        result.addObject("create", true);

        return result;
    }

    /**
     * Действие для создания пользователя
     */
    @RequestMapping(value = "createUser.html", method = RequestMethod.POST)
    @com.valritix.kan.ui.aspect.RequestMethod(actionCode = "CREATE_USER")
    public ModelAndView createUser(
            @ModelAttribute("user") UiUser user, BindingResult bindingResult,
            //Параметр требуется для добавления сообщений в процессе редиректа
            RedirectAttributes redirectAttributes,
            HttpServletRequest request
    ) {
        // Пароль при создании обязателен, поэтому всегда проверяем его
        userValidatorCheckPassword.validate(user, bindingResult);
        // Если есть ошибки, возвращаемся к текущему представлению
        if (bindingResult.hasErrors()) {
            // The bound "user" object and its field errors reach the view through the form
            // binding, so only the create flag needs to be added again.
            return new ModelAndView("editUser", "create", true);
        }

        try {
            UiUser resultUser = usersService.create(user);
            redirectAwareMessageInfo.addMessage(redirectAttributes, "success.createUser.generic", "info");
            // The GUID comes from the user returned by the service, not the submitted form, and is
            // passed on the redirect to fill viewUser's guid parameter.
            return new ModelAndView("redirect:/viewUser.html", "guid", resultUser.getGuid());
        } catch (LoginAlreadyExistException e) {
            // если логин с таким значением уже существует
            bindingResult.rejectValue("login", "error.createUser.loginExist");
        } catch (Exception e) {
            // Any other failure is logged and shown as a generic request message; control then
            // falls through to re-render the form.
            log.error("Error while creating user.", e);
            messageInfo.addMessage(request, "error.editUser.generic", "error");
        }
        // Both catch branches end here. A duplicate login appears as a field error on "login", and
        // other failures appear as a page message.
        return new ModelAndView("editUser", "create", true);
    }

    /**
     * Действие для редактирования пользователя
     * - Опреляет страницу по GUID пользователя.
     * - Возвращает редактируемое представление пользователя с заданным GUID-ом.
     *
     * @return вид с атрибутом "user".
     */
    @RequestMapping(value = "editUser.html", method = RequestMethod.GET)
    @com.valritix.kan.ui.aspect.RequestMethod(siteAction = true, actionCode = "EDIT_USER_PAGE")
    public ModelAndView editUser(
            @RequestParam(value = "guid", required = true) String guid,
            HttpServletRequest request
    ) {
        // The requested GUID is compared with the logged-in principal's GUID, so an administrator
        // cannot open their own profile in this form; they are sent to the index view instead.
        if (guid.equals(((SecurityUser) SecurityContextHolder.getContext().getAuthentication().getPrincipal()).getGuid())) {
            log.warn("Attempt to edit self profile for guid = " + guid);
            messageInfo.addMessage(request, "error.editUser.self", "error");
            return new ModelAndView("index");
        }
        try {
            ModelAndView result = new ModelAndView("editUser");
            // An unknown GUID surfaces as UserNotFoundException, which is turned into an index
            // view with a message.
            UiUser user = usersService.getUserByGuid(guid);
            result.addObject("user", user);
            return result;
        } catch (UserNotFoundException e) {
            log.warn("User was not found in DB.", e);
            messageInfo.addMessage(request, "error.editUser.userNotFound", "error");
            return new ModelAndView("index");
        }
    }

    /***
     * Действие для сохранения формы редактирования пользователя
     */
    @RequestMapping(value = "editUser.html", method = RequestMethod.POST)
    @com.valritix.kan.ui.aspect.RequestMethod(actionCode = "EDIT_USER")
    public ModelAndView editUser(
            @ModelAttribute("user") UiUser user, BindingResult bindingResult,
            //Параметр требуется для добавления сообщений в процессе редиректа
            RedirectAttributes redirectAttributes,
            HttpServletRequest request
    ) {
        // The self check is repeated on POST using the GUID from the submitted form, so a posted
        // form cannot edit the current user either.
        if (((SecurityUser) SecurityContextHolder.getContext().getAuthentication().getPrincipal()).getGuid().equals(user.getGuid())) {
            log.warn("Attempt to edit self profile for guid = " + user.getGuid());
            messageInfo.addMessage(request, "error.editUser.self", "error");
            return new ModelAndView("index");
        }
        // Если пользователь не указал пароль, значит он не собирался его менять
        boolean checkPassword = StringUtils.hasText(user.getPassword());
        if (checkPassword) {
            userValidatorCheckPassword.validate(user, bindingResult);
        } else {
            userValidator.validate(user, bindingResult);
        }
        // Если есть ошибки, возвращаемся к текущему представлению
        if (bindingResult.hasErrors()) {
            // Validation errors re-render editUser without the create flag, so the view stays in
            // edit mode.
            return new ModelAndView("editUser");
        } else {
            try {
                // The redirect uses the GUID returned by save, the same way the create handler
                // does.
                UiUser resultUser = usersService.save(user);
                redirectAwareMessageInfo.addMessage(redirectAttributes, "success.editUser.generic", "info");
                return new ModelAndView("redirect:/viewUser.html", "guid", resultUser.getGuid());
            } catch (UserNotFoundException e) {
                log.warn("User not found in DB for update.", e);
                messageInfo.addMessage(request, "error.editUser.userNotFound", "error");
            } catch (Exception e) {
                log.error("Error while saving user.", e);
                messageInfo.addMessage(request, "error.editUser.generic", "error");
            }
        }
        // Reached only when save threw an exception; the form is shown again with the message
        // added in the catch branch.
        return new ModelAndView("editUser");
    }

    /***
     * Действие для просмотра экранной формы пользователя
     *
     * @return вид с атрибутом "user".
     */
    @RequestMapping(value = "viewUser.html", method = RequestMethod.GET)
    @com.valritix.kan.ui.aspect.RequestMethod(siteAction = true, actionCode = "VIEW_USER_PAGE")
    public ModelAndView viewUser(
            @RequestParam(value = "guid", required = true) String guid,
            HttpServletRequest request
    ) {

        // Same self-profile rule as editing, with view-specific message keys.
        if (guid.equals(((SecurityUser) SecurityContextHolder.getContext().getAuthentication().getPrincipal()).getGuid())) {
            log.warn("Attempt to view self profile for guid = " + guid);
            messageInfo.addMessage(request, "error.viewUser.self", "error");
            return new ModelAndView("index");
        }

        try {
            ModelAndView result = new ModelAndView("viewUser");
            UiUser user = usersService.getUserByGuid(guid);
            result.addObject("user", user);

            return result;
        } catch (UserNotFoundException e) {
            log.warn("User was not found in DB.", e);
            messageInfo.addMessage(request, "error.viewUser.userNotFound", "error");

            return new ModelAndView("index");
        }
    }

    /**
     * Действие для смены пароля пользователя по GUID.
     * Возвращает представление
     *
     * @return вид с моделью для сдерживания полей данных
     */
    @RequestMapping(value = "changeUserPassword.html", method = RequestMethod.GET)
    @com.valritix.kan.ui.aspect.RequestMethod(siteAction = true, actionCode = "CHANGE_USER_PASS_PAGE")
    public ModelAndView changeUserPassword(
            @RequestParam("guid") String guid,
            HttpServletRequest request

    ) {
        try {
            // The user is loaded before the form is built, so an unknown GUID goes to the index
            // view without showing an empty form.
            UiUser user = usersService.getUserByGuid(guid);
            ModelAndView result = new ModelAndView("changeUserPassword");

            // An empty UiPasswordChange backs the "passwordChange" form; the user object is added
            // only for display.
            result.addObject("passwordChange", new UiPasswordChange());
            result.addObject("user", user);
            return result;
        } catch (UserNotFoundException e) {
            log.warn("User not found in DB for password change.", e);
            messageInfo.addMessage(request, "error.changeUserPassword.userNotFound", "error");
            return new ModelAndView("index");
        }
    }

    /**
     * Действие для смены пароля пользователя по GUID.
     * Возвращает представление
     *
     * @return вид с моделью для сдерживания полей данных
     */
    @RequestMapping(value = "changeUserPassword.html", method = RequestMethod.POST)
    @com.valritix.kan.ui.aspect.RequestMethod(actionCode = "CHANGE_USER_PASS")
    public ModelAndView changeUserPassword(
            @ModelAttribute("passwordChange") UiPasswordChange passwordChange, BindingResult bindingResult,
            @RequestParam("guid") String guid,
            //Параметр требуется для добавления сообщений в процессе редиректа
            RedirectAttributes redirectAttributes,
            HttpServletRequest request
    ) {
        //Выполняем валидацию пароля
        passwordValidator.validate(passwordChange.getNewPassword(), bindingResult, "newPassword");
        try {
            // Only the GUID is posted, so the user is reloaded to render the form again when the
            // new password fails its first check.
            if (bindingResult.hasErrors()) {
                UiUser user = usersService.getUserByGuid(guid);
                ModelAndView result = new ModelAndView("changeUserPassword");
                result.addObject("user", user);
                return result;
            }

            //Если все нормально (нет ошибок), "обманываем" валидатор паролей,
            // делая проверку на "старый пароль" успешной.
            passwordChange.setOldPassword("NOT_EMPTY");
            // Далее стандартная валидация
            passwordChangeValidator.validate(passwordChange, bindingResult);

            // changePassword runs only when both validation passes leave no errors; otherwise the
            // form is shown again with the errors from both passes.
            if (!bindingResult.hasErrors()) {
                usersService.changePassword(guid, passwordChange);
                redirectAwareMessageInfo.addMessage(redirectAttributes, "success.changeUserPassword.generic", "info");
                return new ModelAndView("redirect:/viewUser.html", "guid", guid);
            } else {
                // The user is reloaded for the same reason as in the first error branch.
                UiUser user = usersService.getUserByGuid(guid);
                return new ModelAndView("changeUserPassword", "user", user);
            }
        } catch (UserNotFoundException e) {
            log.warn("User not found in DB for password change.", e);
            messageInfo.addMessage(request, "error.changeUserPassword.userNotFound", "error");
            return new ModelAndView("index");
        } catch (Exception e) {
            // Unlike the create and edit handlers, unexpected errors here go to the index view
            // rather than back to the form.
            log.error("Exception during changing password.", e);
            messageInfo.addMessage(request, "error.changeUserPassword.generic", "error");
            return new ModelAndView("index");
        }
    }

    /**
     * Действие для поиска по критериям поиска. Сохраняет в сессию текущие критерии
     */
    @RequestMapping(value = "searchUsers.html", method = RequestMethod.POST)
    @com.valritix.kan.ui.aspect.RequestMethod(actionCode = "SEARCH_USER")
    public ModelAndView searchUsers(
            @ModelAttribute("userSearchCriteria") UiUserSearchCriteria userSearchCriteria,
            HttpSession session,
            HttpServletRequest request) {
        // The search POST always ends in a redirect, and the list is rendered by listUsersSort
        // from the criteria stored in the session.
        ModelAndView result = new ModelAndView("redirect:/listUsers.html");

        // сбрасываем страницу, размер страницы и сортировку к значениям по умолчанию
        userSearchCriteria.setPage(defaultUserSearchCriteria.getPage());
        // Paging and sorting from the submitted form are replaced by the defaults, so every new
        // search starts from the default page, size and order.
        userSearchCriteria.setPageSize(defaultUserSearchCriteria.getPageSize());
        userSearchCriteria.setSort(defaultUserSearchCriteria.getSort());
        userSearchCriteria.setSortOrder(defaultUserSearchCriteria.getSortOrder());
        // администратор поставщика ищет только среди пользователей своего поставщика
        if (ControllerUtils.provideSpGuidIfNeeded() != null) {
            userSearchCriteria.setSpGuid(ControllerUtils.provideSpGuidIfNeeded());
        }

        // The criteria are stored for the redirected GET to pick up.
        session.setAttribute(USERS_CONTROLLER_USER_SEARCH_CRITERIA, userSearchCriteria);

        return result;
    }

    /**
     * Действие для вывода списка и сортировки. Сохраняет в сессию выбранные критерии
     */
    @RequestMapping("listUsers.html")
    @InjectPagingConfig(pagingConfigId = "usersPageOptions")
    @com.valritix.kan.ui.aspect.RequestMethod(actionCode = "LIST_USER_PAGE", siteAction = true)
    public ModelAndView listUsersSort(
            @RequestParam(value = "sort", required = false) String sortProperty,
            @RequestParam(value = "dir", defaultValue = "ASC") String dir,
            @RequestParam(value = "page", required = false) Integer page,
            @RequestParam(value = "pageSize", required = false) Integer pageSize,
            @RequestParam(value = "dropCriteria", required = false) Boolean dropCriteria,
            HttpSession session,
            HttpServletRequest request) {
        // Criteria come from the session, are adjusted by the request parameters, used for the
        // query and then stored again.
        ModelAndView result = new ModelAndView("listUsers");

        //получаем критерии поиска
        UiUserSearchCriteria userSearchCriteria = (UiUserSearchCriteria) session.getAttribute(USERS_CONTROLLER_USER_SEARCH_CRITERIA);
        //Если нет - создаем новые
        if (userSearchCriteria == null || Boolean.TRUE.equals(dropCriteria)) {
            // Fresh criteria are copied from the defaults when the session has none or
            // dropCriteria=true. Their spGuid is set from provideSpGuidIfNeeded, which may be
            // null.
            userSearchCriteria = mapper.map(defaultUserSearchCriteria, UiUserSearchCriteria.class);
            // получить GUID службы поддержки если нужно
            userSearchCriteria.setSpGuid(ControllerUtils.provideSpGuidIfNeeded());
        }
        //Указаны ли параметры сортировки
        if (StringUtils.hasText(sortProperty)) {
            //Если да, то записываем их в критерии
            userSearchCriteria.setSort(sortProperty);
            // dir is applied only together with sort. For example, "?sort=login" gives login ASC
            // through the default, while "?dir=DESC" alone changes nothing.
            userSearchCriteria.setSortOrder(dir);
        }
        // page and pageSize each override the stored value only when present; absent parameters
        // keep the previous paging.
        if (page != null) {
            userSearchCriteria.setPage(page);
        }
        if (pageSize != null) {
            userSearchCriteria.setPageSize(pageSize);
        }

        //получаем GUID текущего пользователя
        String selfGuid = ((SecurityUser) SecurityContextHolder.getContext().getAuthentication().getPrincipal()).getGuid();
        // The current user's GUID is passed in the first array and the second array is empty; how
        // they affect the result is decided by the service.
        PagedListHolder usersList = usersService.searchUsers(
                userSearchCriteria,
                new String[]{selfGuid},
                new String[]{}
        );
        result.addObject("usersList", usersList);
        result.addObject("userSearchCriteria", userSearchCriteria);
        // Storing the criteria keeps sort and page for the next list request. It also stores newly
        // created criteria, which would otherwise be lost.
        session.setAttribute(USERS_CONTROLLER_USER_SEARCH_CRITERIA, userSearchCriteria);

        return result;
    }

    /**
     * Действие для поиска, предустанавливает в критерий поиска службу поддержки (по GUIDу службы)
     * и вызывает работу метода поиска {@link #searchUsers}
     */
    @RequestMapping("searchUsersByProviderGuid.html")
    @com.valritix.kan.ui.aspect.RequestMethod(actionCode = "VIEW_SERVICE_PROVIDER_USERS", siteAction = true)
    public ModelAndView searchUsersByProviderGuid(
            @RequestParam(value = "guid", required = true) String guid,
            HttpSession session,
            HttpServletRequest request) {
        // создать критерий поиска
        UiUserSearchCriteria userSearchCriteria = mapper.map(defaultUserSearchCriteria, UiUserSearchCriteria.class);
        // установить в нем GUID службы поддержки
        userSearchCriteria.setSpGuid(guid);

        // Calls searchUsers as a plain method, so its paging reset and spGuid override still
        // apply. If provideSpGuidIfNeeded returns a value, it replaces the guid parameter, and the
        // result is the redirect to listUsers.html.
        return searchUsers(userSearchCriteria, session, request);
    }

    /**
     * Действие для удаления выбранного пользователя.
     * Производит удаление указанного пользователя и направляет уведомление об успешном удалении,
     * в противном случае - уведомление об ошибке удаления.
     */
    @RequestMapping(value = "deleteUser.html", method = RequestMethod.POST)
    @com.valritix.kan.ui.aspect.RequestMethod(siteAction = false, actionCode = "DELETE_USER")
    public ModelAndView delete(
            @RequestParam("guid") String guid,
            RedirectAttributes redirectAttributes,
            HttpServletRequest request
    ) {
        // Every outcome redirects to the list. Any exception from delete only switches the flash
        // message to the error key.
        try {
            usersService.delete(guid);
            redirectAwareMessageInfo.addMessage(redirectAttributes, "success.deleteUser.generic", "info");
        } catch (Exception e) {
            redirectAwareMessageInfo.addMessage(redirectAttributes, "error.deleteUser.generic", "error");
        }
        return new ModelAndView("redirect:/listUsers.html");
    }
}
