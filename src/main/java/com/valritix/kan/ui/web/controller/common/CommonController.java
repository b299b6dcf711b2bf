/*
 * Serves shared pages and endpoints for signed-in staff roles: a JSON lookup of the configured
 * crypto type, a redirect to the index page, and a two-step password change. The GET on
 * changePassword.html puts an empty form object in the model, and the POST binds the submitted
 * form under the same "passwordChange" name. The POST validates the form, checks the old password
 * against the stored user, and then hands the change to the users service. Outcomes reach the
 * index page as flash-style messages through MessageInfo.
 */
package com.valritix.kan.ui.web.controller.common;

import com.valritix.kan.ui.model.UiPasswordChange;
import com.valritix.kan.ui.model.user.UiUser;
import com.valritix.kan.ui.security.SecurityUser;
import com.valritix.kan.ui.service.SystemSettingsService;
import com.valritix.kan.ui.service.UsersService;
import com.valritix.kan.ui.util.MessageInfo;
import com.valritix.kan.ui.web.validators.UiPasswordChangeValidator;
import com.google.gson.Gson;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.security.authentication.encoding.PasswordEncoder;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@PreAuthorize("hasAnyRole('MAIN_ADMIN', 'ADMIN', 'DISPATCHER', 'OPERATOR')")
public class CommonController {

    private static final Logger log = LoggerFactory.getLogger(CommonController.class);

    @Autowired
    private MessageInfo messageInfo;
    @Autowired
    private PasswordEncoder passwordEncoder;
    @Autowired
    private UsersService usersService;
    @Autowired
    private UiPasswordChangeValidator passwordChangeValidator;
    @Autowired
    private SystemSettingsService systemSettingsService;

    @Transactional
    @RequestMapping(value = "ajax/system/crypto.json", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    public String getCryptoType(){
        // Gson serializes the crypto type value alone, so the body is a bare JSON value rather
        // than an object.
        return new Gson().toJson(systemSettingsService.getSystemProperties().getCryptoType());
    }

    @RequestMapping(value = "goToIndex.html", method = RequestMethod.GET)
    public ModelAndView goToIndex(HttpServletRequest request) {
        return new ModelAndView("redirect:/index.html");
    }

    @RequestMapping(value = "changePassword.html", method = RequestMethod.GET)
    @com.valritix.kan.ui.aspect.RequestMethod(actionCode = "CHANGE_PASS_PAGE", siteAction = true)
    public ModelAndView changePassword(HttpServletRequest request) {
        ModelAndView result = new ModelAndView("changePassword");
        // The "passwordChange" key must match the POST handler's @ModelAttribute name, or the form
        // will not bind.
        result.addObject("passwordChange", new UiPasswordChange());
        return result;
    }

    @RequestMapping(value = "changePassword.html", method = RequestMethod.POST)
    @com.valritix.kan.ui.aspect.RequestMethod(actionCode = "CHANGE_PASS")
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView changePassword(@ModelAttribute("passwordChange") UiPasswordChange passwordChange,
                                       BindingResult bindingResult, HttpServletRequest request) {
        // The validator runs before any lookup, so a malformed form never reaches the user store.
        passwordChangeValidator.validate(passwordChange, bindingResult);

        if (bindingResult.hasErrors()) {
            return new ModelAndView("changePassword");
        }
        try {
            // The cast expects the authenticated principal to be a SecurityUser; the user is then
            // reloaded by GUID to get the stored password.
            SecurityUser currentUser = (SecurityUser) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
            UiUser currentUiUser = usersService.getUserByGuid(currentUser.getGuid());
            // The old password is encoded with a null salt and compared to the stored encoded
            // value, so a mismatch is reported only on the oldPassword field.
            if (!passwordEncoder.encodePassword(passwordChange.getOldPassword(), null).equals(currentUiUser.getPassword())) {
                bindingResult.rejectValue("oldPassword", "passwordChange.validation.oldPassword.incorrect");
                return new ModelAndView("changePassword");
            } else if (passwordChange.getNewPassword().equals(passwordChange.getOldPassword())) {
                bindingResult.rejectValue("oldPassword", "passwordChange.validation.newPassword.asOld");
                bindingResult.rejectValue("newPassword", "passwordChange.validation.newPassword.asOld");
                return new ModelAndView("changePassword");
            }
            usersService.changePassword(currentUser, passwordChange);

            messageInfo.addMessage(request, "success.changePassword.generic", "info");
        } catch (Exception e) {
            log.error("Exception during changing password.", e);
            messageInfo.addMessage(request, "error.changePassword.generic", "error");
        }
        return new ModelAndView("index");
    }

}
